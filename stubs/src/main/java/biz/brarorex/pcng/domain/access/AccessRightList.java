/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain.access;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The access rights a page requires.
 */
public class AccessRightList {

    private final Set<AccessRight> _rights = EnumSet.noneOf(AccessRight.class);

    public AccessRightList(AccessRight... rights) {
        _rights.addAll(Arrays.asList(rights));
    }

    public boolean contains(AccessRight right) {
        return _rights.contains(right);
    }
}
