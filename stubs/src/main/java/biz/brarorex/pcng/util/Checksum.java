/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.util;

import org.apache.commons.codec.digest.DigestUtils;

public final class Checksum {

    private Checksum() {
    }

    /**
     * @return the MD5 digest of the UTF-8 bytes of the data, in lower-case hex.
     */
    public static String getMD5Sum(String data) {
        return DigestUtils.md5Hex(data);
    }
}
