/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.util.Properties;

/**
 * The server's own configuration keys.
 */
public class ConfigManager {

    private final Properties _config;

    public ConfigManager(Properties config) {
        _config = config;
    }

    public String getString(String key, String defaultValue) {
        return _config.getProperty(key, defaultValue);
    }
}
