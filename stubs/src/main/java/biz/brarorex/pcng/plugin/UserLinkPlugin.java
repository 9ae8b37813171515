/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import java.util.List;

import javax.annotation.Nullable;

import org.springframework.context.ApplicationContext;

/**
 * A plugin that adds pages linked from the user's summary page.
 */
public interface UserLinkPlugin {

    @Nullable
    List<String> additionalPages(String username);

    default boolean isLicensed() {
        return false;
    }

    @Nullable
    default String getIsConfigured() {
        return null;
    }

    @Nullable
    default String isConfigured() {
        return getIsConfigured();
    }

    default boolean isAccessibleByUser(String username) {
        return true;
    }

    @Nullable
    default String getPageTitle() {
        return null;
    }

    @Nullable
    default ApplicationContext getApplicationContext() {
        return null;
    }

    @Nullable
    default String getManualTransferTransactionComment() {
        return null;
    }

    default boolean isManualTransferAccessibleByUser(String username) {
        return isAccessibleByUser(username);
    }

    default boolean isOnDemandTransferEnabledForUser(String username) {
        return false;
    }

    @Nullable
    default String getOnDemandTransfersTransactionComment() {
        return null;
    }
}
