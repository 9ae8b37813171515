/*
 * Part of the processor stand-ins: the hosted payment page on which a user enters a card number,
 * and the ways a processor hands the result back to the shop. Not a processor's own code.
 */
package biz.brarorex.stubs;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HostedPaymentPages {

    private static final Logger logger = LoggerFactory.getLogger(HostedPaymentPages.class);

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private HostedPaymentPages() {
    }

    /**
     * Answers with the payment page: the order's description and a form that posts the request's
     * fields again, with the card number in <code>cardField</code>.
     */
    public static void showCardForm(HttpServletRequest request, HttpServletResponse response, String description,
            String cardField) throws IOException {
        StringBuilder html = new StringBuilder("<html>\n<head><title>Payment</title></head>\n<body>\n<h1>Payment</h1>\n<p>")
                .append(StringEscapeUtils.escapeHtml(description)).append("</p>\n")
                .append("<form method=\"post\" name=\"payment\" action=\"").append(request.getRequestURI()).append("\">\n");
        request.getParameterMap().forEach((name, values) -> html.append("<input type=\"hidden\" name=\"")
                .append(StringEscapeUtils.escapeHtml(name)).append("\" value=\"")
                .append(StringEscapeUtils.escapeHtml(values[0])).append("\">\n"));
        html.append("Card number: <input type=\"text\" name=\"").append(cardField).append("\">\n")
                .append("<input type=\"submit\" value=\"Pay\">\n</form>\n</body>\n</html>\n");
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(html.toString());
    }

    /**
     * Posts the fields to the shop's URL, server to server, as the processor's callback.
     */
    public static void postToShop(String url, Map<String, String> fields) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(encode(fields))).build();
        try {
            HttpResponse<String> answer = HTTP.send(request, HttpResponse.BodyHandlers.ofString());
            logger.info("Result posted to {}: HTTP {}", url, answer.statusCode());
        } catch (IOException | InterruptedException e) {
            logger.error("Could not post the result to {}: {}", url, e.toString());
        }
    }

    /**
     * Sends the user's browser back to the shop's URL with the fields added to its query.
     */
    public static void sendToShop(HttpServletResponse response, String url, Map<String, String> fields) {
        response.setStatus(HttpServletResponse.SC_SEE_OTHER);
        response.setHeader("Location", url + (url.contains("?") ? "&" : "?") + encode(fields));
    }

    private static String encode(Map<String, String> fields) {
        return fields.entrySet().stream()
                .map(field -> URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}
