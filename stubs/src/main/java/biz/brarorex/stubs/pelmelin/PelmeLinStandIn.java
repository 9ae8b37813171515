/*
 * Stand-in for PelmeLin's SecureLink service and its uPay payment site: SecureLink issues
 * tickets that carry an order's amount and return links, and authorizes the uPay sessions it
 * paid; uPay takes a card for a ticket, approves it when the card number passes the Luhn check,
 * and returns the user to the ticket's success, error or cancel link. Not PelmeLin's own code.
 */
package biz.brarorex.stubs.pelmelin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jakarta.jws.WebService;

import org.apache.commons.lang.StringEscapeUtils;

import com.pelmelin.securelink.service.SecureLinkException;
import com.pelmelin.securelink.service.TPGSecureLink;
import com.pelmelin.securelink.types.AuthorizeAccountRequest;
import com.pelmelin.securelink.types.AuthorizeAccountResponse;
import com.pelmelin.securelink.types.CreditCardAuthResponse;
import com.pelmelin.securelink.types.GenerateSecureLinkTicketRequest;
import com.pelmelin.securelink.types.GenerateSecureLinkTicketResponse;
import com.pelmelin.securelink.types.NameValuePair;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;
import biz.brarorex.stubs.SoapStandIn;

public class PelmeLinStandIn extends SoapStandIn {

    private static final long serialVersionUID = 1L;

    /** The name-value pairs of each ticket, the ticket name among them as TICKET_NAME. */
    private final Map<String, Map<String, String>> _tickets = new ConcurrentHashMap<>();

    /** The tickets paid, by uPay session. */
    private final Map<String, Map<String, String>> _sessions = new ConcurrentHashMap<>();

    @WebService(endpointInterface = "com.pelmelin.securelink.service.TPGSecureLink",
            targetNamespace = "http://service.secureLink.pelmelin.com", serviceName = "TPGSecureLink", portName = "TPGSecureLink")
    public abstract static class SecureLinkService implements TPGSecureLink {
    }

    @Override
    public void init() {
        publish("/securelink", SecureLinkService.class, new SecureLinkPort());
    }

    /**
     * Only the partner's account may call SecureLink (HTTP basic authentication).
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        GatewayConfig conf = GatewayConfig.getInstance();
        String account = conf.getString("pelmelin.securelink-username") + ":" + conf.getString("pelmelin.securelink-password");
        if ("/securelink".equals(request.getPathInfo()) && !("Basic " + Base64.getEncoder()
                .encodeToString(account.getBytes(StandardCharsets.UTF_8))).equals(request.getHeader("Authorization"))) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }
        super.service(request, response);
    }

    public class SecureLinkPort {

        public GenerateSecureLinkTicketResponse generateSecureLinkTicket(GenerateSecureLinkTicketRequest request) {
            Map<String, String> pairs = new LinkedHashMap<>();
            for (NameValuePair pair : request.getNameValuePairs()) {
                pairs.put(pair.getName(), pair.getValue());
            }
            pairs.put("TICKET_NAME", request.getTicketName());
            String ticket = UUID.randomUUID().toString();
            _tickets.put(ticket, pairs);
            GenerateSecureLinkTicketResponse response = new GenerateSecureLinkTicketResponse();
            response.setTicket(ticket);
            return response;
        }

        public AuthorizeAccountResponse authorizeAccount(AuthorizeAccountRequest request) throws SecureLinkException {
            Map<String, String> paid = _sessions.get(String.valueOf(request.getSession()));
            if (paid == null) {
                com.pelmelin.securelink.types.SecureLinkException fault = new com.pelmelin.securelink.types.SecureLinkException();
                fault.setMessage("Unknown session: " + request.getSession());
                throw new SecureLinkException(fault.getMessage(), fault);
            }
            AuthorizeAccountResponse response = new AuthorizeAccountResponse();
            response.setTicketName(paid.get("TICKET_NAME"));
            paid.forEach((name, value) -> {
                NameValuePair pair = new NameValuePair();
                pair.setName(name);
                pair.setValue(value);
                response.getNameValuePairs().add(pair);
            });
            CreditCardAuthResponse credit = new CreditCardAuthResponse();
            credit.setApprovalCode(paid.get("APPROVAL_CODE"));
            credit.setReceiptNumber(paid.get("RECEIPT_NUMBER"));
            response.setCreditResponse(credit);
            return response;
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> ticket = _tickets.get(String.valueOf(request.getParameter("TICKET")));
        if ("/upay".equals(request.getPathInfo())) {
            response.setContentType("text/html");
            if (ticket == null || !ticket.get("TICKET_NAME").equals(request.getParameter("TICKET_NAME"))
                    || !GatewayConfig.getInstance().getString("pelmelin.upay-site-id").equals(request.getParameter("UPAY_SITE_ID"))) {
                response.getWriter().write("<html><body><p>This payment link is not valid.</p></body></html>");
                return;
            }
            response.getWriter().write("<html><head><title>uPay</title></head><body>"
                    + "<h1>Pay " + escape(ticket.get("AMT")) + "</h1>"
                    + "<form method=\"post\" action=\"upay/pay\">"
                    + "<input type=\"hidden\" name=\"TICKET\" value=\"" + escape(request.getParameter("TICKET")) + "\"/>"
                    + "Card number: <input type=\"text\" name=\"pan\"/> "
                    + "<input type=\"submit\" name=\"pay\" value=\"Pay\"/> <input type=\"submit\" name=\"cancel\" value=\"Cancel\"/>"
                    + "</form></body></html>");
        } else if ("/upay/pay".equals(request.getPathInfo()) && ticket != null) {
            String orderId = "&EXT_TRANS_ID=" + ticket.get("EXT_TRANS_ID");
            if (request.getParameter("cancel") != null) {
                response.sendRedirect(ticket.get("CANCEL_LINK") + orderId);
            } else if (!CardNumbers.isValid(request.getParameter("pan"))) {
                response.sendRedirect(ticket.get("ERROR_LINK") + orderId);
            } else {
                String session = UUID.randomUUID().toString().replace("-", "");
                Map<String, String> paid = new LinkedHashMap<>(ticket);
                paid.put("APPROVAL_CODE", session.substring(0, 6).toUpperCase());
                paid.put("RECEIPT_NUMBER", String.valueOf(System.currentTimeMillis()));
                _sessions.put(session, paid);
                response.sendRedirect(ticket.get("SUCCESS_LINK") + "&session_identifier=" + session + orderId
                        + "&pmt_amt=" + ticket.get("AMT"));
            }
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
