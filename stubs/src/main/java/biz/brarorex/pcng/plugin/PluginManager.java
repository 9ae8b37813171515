/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Creates the plugins named in the server's settings and hands each the services it asks for.
 */
public final class PluginManager {

    private static final Logger logger = LoggerFactory.getLogger(PluginManager.class);

    private static final PluginManager INSTANCE = new PluginManager();

    private final List<Object> _plugins = new ArrayList<>();

    @Nullable
    private ApplicationContext _ctx;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates each plugin class, gives each {@link SpringContextPlugin} the context and lets each
     * {@link WebServerPlugin} mount its servlets.
     */
    public synchronized void loadPlugins(List<String> classNames, ApplicationContext ctx,
            WebServerPlugin.WebServer server) throws ReflectiveOperationException {
        _plugins.clear();
        _ctx = ctx;
        for (String className : classNames) {
            Object plugin = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
            _plugins.add(plugin);
        }
        for (Object plugin : _plugins) {
            if (plugin instanceof SpringContextPlugin) {
                ((SpringContextPlugin) plugin).setApplicationContext(ctx);
            }
        }
        for (Object plugin : _plugins) {
            if (plugin instanceof WebServerPlugin) {
                ((WebServerPlugin) plugin).preStartupHook(server);
            }
            logger.info("Loaded plugin: {}", plugin.getClass().getName());
        }
    }

    @Nullable
    public synchronized <T> T getPluginByClass(Class<T> pluginClass) {
        for (Object plugin : _plugins) {
            if (pluginClass.isInstance(plugin)) {
                return pluginClass.cast(plugin);
            }
        }
        return null;
    }

    public synchronized <T> List<T> getPlugins(Class<T> pluginType) {
        List<T> found = new ArrayList<>();
        for (Object plugin : _plugins) {
            if (pluginType.isInstance(plugin)) {
                found.add(pluginType.cast(plugin));
            }
        }
        return Collections.unmodifiableList(found);
    }

    public synchronized ApplicationContext getApplicationContext() {
        return _ctx;
    }
}
