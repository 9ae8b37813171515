/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.util.Map;

import javax.annotation.Nullable;

import biz.brarorex.pcng.domain.Account;
import biz.brarorex.pcng.domain.User;

public class AccountManager {

    private final Map<Long, Account> _accountsByUserId;

    public AccountManager(Map<Long, Account> accountsByUserId) {
        _accountsByUserId = accountsByUserId;
    }

    public double getTotalUserBalance(User user) {
        Account account = getUserAccountForPaymentGateways(user);
        return account == null ? 0 : account.getBalance();
    }

    @Nullable
    public Account getUserAccountForPaymentGateways(User user) {
        return _accountsByUserId.get(user.getId());
    }

    @Nullable
    public Account getAccount(long accountId) {
        for (Account account : _accountsByUserId.values()) {
            if (account.getId() == accountId) {
                return account;
            }
        }
        return null;
    }
}
