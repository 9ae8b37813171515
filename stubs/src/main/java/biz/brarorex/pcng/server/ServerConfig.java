/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import biz.brarorex.pcng.util.ApplicationException;

/**
 * The server's settings: <code>host.properties</code> on the classpath, or the file the
 * system property <code>host.config</code> names.
 */
public final class ServerConfig {

    private static ServerConfig _instance;

    private final Properties _settings;

    private ServerConfig(Properties settings) {
        _settings = settings;
    }

    public static synchronized ServerConfig getInstance() {
        if (_instance == null) {
            _instance = new ServerConfig(load());
        }
        return _instance;
    }

    private static Properties load() {
        Properties settings = new Properties();
        String file = System.getProperty("host.config");
        try (InputStream in = file != null ? new FileInputStream(file)
                : ServerConfig.class.getResourceAsStream("/host.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new ApplicationException("Unable to read the server settings", e);
        }
        return settings;
    }

    public Properties getSettings() {
        return _settings;
    }

    public String getExtensionHome() {
        return System.getProperty("server.extension-home", _settings.getProperty("server.extension-home", "lib-ext"));
    }

    public String getServerLogsDir() {
        return _settings.getProperty("server.logs-dir", "target/logs");
    }
}
