/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain;

import java.util.Locale;

public class Group {

    private final String _groupName;

    public Group(String groupName) {
        _groupName = groupName;
    }

    public String getGroupName() {
        return _groupName;
    }

    public String getDisplayName() {
        return _groupName;
    }

    public String getDisplayName(Locale locale) {
        return _groupName;
    }
}
