/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package com.papercut.server.lang.service;

import java.util.function.Supplier;

/**
 * Runs work in a database transaction. The stand-in keeps its data in memory, so the work
 * runs under one lock.
 */
public class TransactionHelper {

    public synchronized <T> T runInTransaction(Supplier<T> work) {
        return work.get();
    }
}
