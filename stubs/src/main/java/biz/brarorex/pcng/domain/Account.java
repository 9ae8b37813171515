/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain;

/**
 * A user's account holding the balance that printing is charged to.
 */
public class Account {

    private final long _id;
    private double _balance;

    public Account(long id, double balance) {
        _id = id;
        _balance = balance;
    }

    public long getId() {
        return _id;
    }

    public synchronized double getBalance() {
        return _balance;
    }

    public synchronized void adjustBalance(double amount) {
        _balance += amount;
    }
}
