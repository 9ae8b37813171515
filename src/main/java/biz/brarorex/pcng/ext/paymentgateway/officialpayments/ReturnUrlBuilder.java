/*
 * Builds absolute URLs back to the server that received a request, from its scheme, host name and
 * port. withInternalPage points at a Tapestry external-page service under /app, using the page's
 * simple class name and appending any extra arguments. withInternalUrl URL-encodes each key and
 * value in UTF-8 into the query string, in the map's iteration order.
 */
package biz.brarorex.pcng.ext.paymentgateway.officialpayments;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.html.BasePage;

/**
 * Helper class to construct return URLs that point back at this server.
 */
public class ReturnUrlBuilder {

  @Nullable
  static String withInternalPage(
      final HttpServletRequest request, final Class<? extends BasePage> destination,
      @Nullable final Map<String, String> args) {
    // LinkedHashMap keeps "service" first and the arguments in their given order. An argument
    // named "service" replaces the value but keeps the first position.
    final Map<String, String> map = new LinkedHashMap<String, String>();
    // For a destination class FooPage, the encoded pair becomes service=external%2FFooPage.
    map.put("service", "external/" + destination.getSimpleName());
    if (args != null) {
      map.putAll(args);
    }
    return withInternalUrl(request, "/app", map);
  }

  @Nullable
  static String withInternalUrl(
      final HttpServletRequest request, final String relativeUri,
      @Nullable final Map<String, String> args) {
    final StringBuilder sb = withRequestContextUrl(request);
    sb.append(relativeUri);

    if (args != null) {
      // The first pair gets '?' and later pairs get '&'; an empty map adds neither.
      boolean addQuestionMark = true;
      for (final String key : args.keySet()) {
        if (addQuestionMark) {
          sb.append('?');
          addQuestionMark = false;
        } else {
          sb.append('&');
        }
        try {
          sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
            .append(URLEncoder.encode(args.get(key), "UTF-8"));
        } catch (final UnsupportedEncodingException e) {
          // Returns null instead of a partial URL if the encoding name is rejected.
          return null;
        }
      }
    }
    return sb.toString();
  }

  static StringBuilder withUrl(
      final String scheme, final String serverName, final Integer port) {
    final StringBuilder sb = new StringBuilder();
    sb.append(scheme);
    sb.append("://");
    sb.append(serverName);
    // A null port leaves out the colon. withRequestContextUrl always passes the request's port, so
    // default ports such as 80 are still written out.
    if (port != null) {
      sb.append(":");
      sb.append(port);
    }
    return sb;
  }

  private static StringBuilder withRequestContextUrl(
      final HttpServletRequest request) {
    return withUrl(request.getScheme(),
                   request.getServerName(), request.getServerPort());
  }

}
