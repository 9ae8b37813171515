/*
 * Stand-in for the host print-management server: starts the web server, the services and the
 * extension's plugins, as the host does. Not the host's own code.
 */
package biz.brarorex.pcng.server;

import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.ApplicationServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.GenericApplicationContext;

import com.papercut.server.lang.service.TransactionHelper;

import biz.brarorex.pcng.domain.Account;
import biz.brarorex.pcng.domain.Group;
import biz.brarorex.pcng.domain.Printer;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.ConfigManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.CreditUtilities;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.PrinterManager;
import biz.brarorex.pcng.service.UserManager;

/**
 * Starts the server on 127.0.0.1 (and over HTTPS when it has a key store): the pages at <code>/app</code>, the host actions at
 * <code>/rpc/host/*</code>, the services in a Spring context, the plugins named in the settings
 * (with their servlets) and the processor stand-ins.
 */
public final class HostServer {

    private static final Logger logger = LoggerFactory.getLogger(HostServer.class);

    private static final String APPLICATION_SPEC = "/biz/brarorex/pcng/web/Host.application";

    private final Properties _settings;
    private final Server _server = new Server();
    private GenericApplicationContext _ctx;

    public HostServer(Properties settings) {
        _settings = settings;
    }

    public static void main(String[] args) throws Exception {
        HostServer server = new HostServer(ServerConfig.getInstance().getSettings());
        server.start();
        server._server.join();
    }

    public void start() throws Exception {
        ServerConnector connector = new ServerConnector(_server);
        connector.setHost("127.0.0.1");
        connector.setPort(Integer.parseInt(System.getProperty("server.port", _settings.getProperty("server.port", "9191"))));
        _server.addConnector(connector);
        String keyStore = _settings.getProperty("server.tls.keystore");
        if (keyStore != null) {
            // HTTPS for the stand-ins of services reached over TLS, and their certificate in the trust
            // store, as an administrator adds a service's certificate to the host's trust store
            System.setProperty("javax.net.ssl.trustStore", keyStore);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", _settings.getProperty("server.tls.password"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init((KeyStore) null);
            SSLContext trusting = SSLContext.getInstance("TLS");
            trusting.init(null, trust.getTrustManagers(), null);
            SSLContext.setDefault(trusting);
            SslContextFactory.Server tls = new SslContextFactory.Server();
            tls.setKeyStoreType("PKCS12");
            tls.setKeyStorePath(keyStore);
            tls.setKeyStorePassword(_settings.getProperty("server.tls.password"));
            ServerConnector https = new ServerConnector(_server, tls);
            https.setHost("127.0.0.1");
            https.setPort(Integer.parseInt(System.getProperty("server.https-port", _settings.getProperty("server.https-port"))));
            _server.addConnector(https);
        }

        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.setContextPath("/");
        ServletHolder tapestry = new ServletHolder("app", ApplicationServlet.class);
        tapestry.setInitParameter("org.apache.tapestry.application-specification", APPLICATION_SPEC);
        tapestry.setInitOrder(1);
        handler.addServlet(tapestry, "/app");
        handler.addServlet(HostActionServlet.class, "/rpc/host/*");
        // the server's root and /user go on to the user's summary (the Login page for a visitor who has not logged in)
        ServletHolder home = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                response.sendRedirect("/app?service=page/UserSummary");
            }
        });
        handler.addServlet(home, "");
        handler.addServlet(home, "/user");
        for (String key : _settings.stringPropertyNames()) {
            // each processor stand-in is a servlet: stand-in.<name>.class at the paths stand-in.<name>.path,
            // started with the server (a socket stand-in listens from its init())
            if (key.startsWith("stand-in.") && key.endsWith(".class")) {
                ServletHolder standIn = new ServletHolder(Class.forName(_settings.getProperty(key)).asSubclass(HttpServlet.class));
                standIn.setInitOrder(0);
                for (String path : StringUtils.split(_settings.getProperty(StringUtils.removeEnd(key, ".class") + ".path"), ',')) {
                    handler.addServlet(standIn, path.trim());
                }
            }
        }
        _server.setHandler(handler);

        _ctx = createContext();
        PluginManager.getInstance().loadPlugins(getList("plugins"), _ctx, new WebServerPlugin.WebServer() {
            @Override
            public void addServlet(Class<? extends HttpServlet> servletClass, String pathSpec) {
                handler.addServlet(servletClass, pathSpec);
            }

            @Override
            public void listenOnPort(int port) {
                ServerConnector extra = new ServerConnector(_server);
                extra.setHost("127.0.0.1");
                extra.setPort(port);
                _server.addConnector(extra);
            }
        });
        _server.start();
        logger.info("Server started at http://127.0.0.1:{}/app", getPort());
    }

    public void stop() throws Exception {
        _server.stop();
        _ctx.close();
    }

    public int getPort() {
        return ((ServerConnector) _server.getConnectors()[0]).getLocalPort();
    }

    private GenericApplicationContext createContext() {
        List<User> users = new ArrayList<>();
        Map<Long, Account> accounts = new HashMap<>();
        long id = 1;
        for (String name : getList("users")) {
            String prefix = "user." + name + ".";
            List<Group> groups = new ArrayList<>();
            for (String group : StringUtils.split(_settings.getProperty(prefix + "groups", ""), ',')) {
                groups.add(new Group(group.trim()));
            }
            User user = new User(id, name, _settings.getProperty(prefix + "full-name", name),
                    _settings.getProperty(prefix + "email"), _settings.getProperty(prefix + "card-number"), groups);
            users.add(user);
            accounts.put(id, new Account(1000 + id, Double.parseDouble(_settings.getProperty(prefix + "balance", "0"))));
            id++;
        }
        List<Printer> printers = new ArrayList<>();
        for (String printer : getList("printers")) {
            printers.add(new Printer(StringUtils.substringBefore(printer, "/"), StringUtils.substringAfter(printer, "/")));
        }
        UserManager userManager = new UserManager(users);
        AccountManager accountManager = new AccountManager(accounts);

        GenericApplicationContext ctx = new GenericApplicationContext();
        ctx.registerBean("userManager", UserManager.class, () -> userManager);
        ctx.registerBean("accountManager", AccountManager.class, () -> accountManager);
        ctx.registerBean("creditSourceManager", CreditSourceManager.class, () -> new CreditSourceManager(accountManager));
        ctx.registerBean("creditUtilities", CreditUtilities.class, CreditUtilities::new);
        ctx.registerBean("licenseManager", LicenseManager.class, LicenseManager::new);
        ctx.registerBean("applicationLogManager", ApplicationLogManager.class, ApplicationLogManager::new);
        ctx.registerBean("printerManager", PrinterManager.class, () -> new PrinterManager(printers));
        ctx.registerBean("transactionHelper", TransactionHelper.class, TransactionHelper::new);
        ctx.registerBean("configManager", ConfigManager.class, () -> new ConfigManager(_settings));
        ctx.refresh();
        return ctx;
    }

    private List<String> getList(String key) {
        List<String> values = new ArrayList<>();
        for (String value : StringUtils.split(_settings.getProperty(key, ""), ',')) {
            if (StringUtils.isNotBlank(value)) {
                values.add(value.trim());
            }
        }
        return values;
    }
}
