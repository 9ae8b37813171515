/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package com.papercut.server.lang.service;

public enum ApplicationLogLevelEnum {
    INFO,
    WARNING,
    ERROR
}
