/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.web.util;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.RedirectException;

import biz.brarorex.pcng.service.ConfigManager;
import okhttp3.HttpUrl;

public final class WebUtils {

    private WebUtils() {
    }

    public static void redirectToURL(IRequestCycle cycle, String url) {
        throw new RedirectException(url);
    }

    public static void redirectToPage(IRequestCycle cycle, String pageName) {
        throw new PageRedirectException(pageName);
    }

    /**
     * @return a builder of the server's address as users see it
     *         (<code>system.network-address.user-facing</code>).
     */
    public static HttpUrl.Builder getServerBaseUrlUserFacing(ConfigManager cm) {
        return HttpUrl.get(cm.getString("system.network-address.user-facing", "")).newBuilder();
    }
}
