/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import biz.brarorex.pcng.domain.Account;
import biz.brarorex.pcng.domain.AccountTransactionType;
import biz.brarorex.pcng.util.ApplicationException;

/**
 * Applies transactions to account balances.
 */
public class CreditSourceManager {

    private static final Logger logger = LoggerFactory.getLogger(CreditSourceManager.class);

    private final AccountManager _accountManager;

    public CreditSourceManager(AccountManager accountManager) {
        _accountManager = accountManager;
    }

    public void adjustBalance(Account account, double amount, AccountTransactionType type, String comment) {
        account.adjustBalance(amount);
        logger.info("Account {}: {} {} ({}), balance now {}", account.getId(), type, amount, comment,
                account.getBalance());
    }

    public void adjustBalanceTxn(long accountId, double amount, AccountTransactionType type, String comment) {
        Account account = _accountManager.getAccount(accountId);
        if (account == null) {
            throw new ApplicationException("Unknown account: " + accountId);
        }
        adjustBalance(account, amount, type, comment);
    }
}
