package biz.brarorex.pcng.server;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Starts the server in this JVM, as the README's start does, and drives it over HTTP as a browser
 * would: each instance is one browser with its own session.
 */
public class HostServerFixture {

    private static HostServer _server;

    private static final Pattern HIDDEN = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"");
    private static final Pattern FORM_ACTION = Pattern.compile("<form method=\"post\" name=\"\\w+\" action=\"([^\"]*)\"");
    // Tapestry's Any component writes the attributes in alphabetical order
    private static final Pattern ANY_HIDDEN = Pattern.compile("<input name=\"([^\"]*)\" type=\"hidden\" value=\"([^\"]*)\"");
    private static final Pattern ANY_FORM_ACTION = Pattern.compile("<form action=\"([^\"]*)\" method=\"post\"");

    private final HttpClient _browser = HttpClient.newBuilder().cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL).build();

    /**
     * Starts the server once on a free port, with the settings and the extension's settings
     * files pointing at that port instead of the configured one.
     */
    public static synchronized String baseUrl() throws Exception {
        if (_server == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Properties settings = ServerConfig.getInstance().getSettings();
            String configured = "127.0.0.1:" + settings.getProperty("server.port");
            settings.replaceAll((key, value) -> value.toString().replace(configured, "127.0.0.1:" + port));
            Path extensionHome = Files.createDirectories(Path.of("target", "test-lib-ext"));
            try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("lib-ext"))) {
                for (Path file : files) {
                    Files.writeString(extensionHome.resolve(file.getFileName()),
                            Files.readString(file).replace(configured, "127.0.0.1:" + port));
                }
            }
            System.setProperty("server.port", String.valueOf(port));
            System.setProperty("server.extension-home", extensionHome.toString());
            _server = new HostServer(settings);
            _server.start();
        }
        return "http://127.0.0.1:" + _server.getPort();
    }

    public HttpResponse<String> get(String path) throws Exception {
        return _browser.send(HttpRequest.newBuilder(uri(path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    public String getBody(String path) throws Exception {
        return get(path).body();
    }

    /**
     * Submits the first form of the page with its hidden fields and the given values.
     */
    public String submitForm(String page, Map<String, String> values) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher hidden = HIDDEN.matcher(page);
        while (hidden.find()) {
            fields.putIfAbsent(hidden.group(1), hidden.group(2).replace("&amp;", "&"));
        }
        fields.putAll(values);
        Matcher action = FORM_ACTION.matcher(page);
        action.find();
        return post(action.group(1), fields);
    }

    public String post(String path, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        fields.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        HttpRequest request = HttpRequest.newBuilder(uri(path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return _browser.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Submits the form of a page that posts itself when loaded (written with Tapestry's Any
     * component), with its hidden fields and the given values, as the browser's script does.
     */
    public String submitAutoPost(String page, Map<String, String> values) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher hidden = ANY_HIDDEN.matcher(page);
        while (hidden.find()) {
            fields.put(hidden.group(1), StringEscapeUtils.unescapeHtml(hidden.group(2)));
        }
        fields.putAll(values);
        Matcher action = ANY_FORM_ACTION.matcher(page);
        action.find();
        return post(StringEscapeUtils.unescapeHtml(action.group(1)), fields);
    }

    /**
     * @return the URL of a path on the server, or the URL itself
     */
    private static URI uri(String pathOrUrl) throws Exception {
        return URI.create(pathOrUrl.startsWith("http") ? pathOrUrl : baseUrl() + pathOrUrl);
    }

    /**
     * Logs in on the Login page and returns the page shown next.
     */
    public String login(String userName) throws Exception {
        String login = getBody("/app?service=page/Login");
        String textField = login.replaceAll("(?s).*<input type=\"text\" name=\"([^\"]*)\".*", "$1");
        return submitForm(login, Map.of(textField, userName));
    }

    /**
     * @return the <code>name=value</code> lines a host action answers, as a map
     */
    public static Map<String, String> parseAnswer(String answer) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : answer.split("\n")) {
            if (line.contains("=")) {
                values.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1).trim());
            }
        }
        return values;
    }

    public Map<String, String> action(String pathAndQuery) throws Exception {
        return parseAnswer(getBody("/rpc/host/" + pathAndQuery));
    }
}
