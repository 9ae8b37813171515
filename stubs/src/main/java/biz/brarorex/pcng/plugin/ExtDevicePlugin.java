/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import java.util.Hashtable;
import java.util.Map;

/**
 * A plugin that devices (terminals, copiers) call by its id with an action and its arguments.
 */
public interface ExtDevicePlugin extends EnableablePlugin {

    String getId();

    Hashtable<String, Object> call(Map<String, Object> args);
}
