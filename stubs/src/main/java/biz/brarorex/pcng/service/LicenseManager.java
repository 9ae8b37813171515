/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

/**
 * The server's licence. The stand-in holds no licence: no trial, no unrestricted extras and
 * no licensed extras, so every licence check refuses.
 */
public class LicenseManager {

    public static class License {

        public boolean isTrialLicense() {
            return false;
        }

        public boolean hasUnrestrictedExtras() {
            return false;
        }

        public int getExtraValue(String key, int defaultValue) {
            return 0;
        }
    }

    public License getLicenceWithoutUserCountCheck() {
        return new License();
    }
}
