/*
 * Stand-in for the Obvoza payment services: the PxClient, PxOrder and PxAgreement SOAP services,
 * the WyWallet payment service and Obvoza's hosted card payment page. Not Obvoza's own code.
 */
package biz.brarorex.stubs.obvoza;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import com.obvoza.external.pxagreement.PxAgreementSoap;
import com.obvoza.external.pxclient.PxClientSoap;
import com.obvoza.external.pxorder.PxOrderSoap;
import com.obvoza.map.AccountInfo2;
import com.obvoza.map.GetMSISDNInfoRequestWrapper;
import com.obvoza.map.GetMSISDNInfoResp;
import com.obvoza.map.GetMSISDNInfoResponseWrapper;
import com.obvoza.map.Head;
import com.obvoza.map.PaymentService;
import com.obvoza.map.PurchaseRequestWrapper3;
import com.obvoza.map.PurchaseResponseWrapper3;
import com.obvoza.map.SalesRequest3;
import com.obvoza.map.SalesResp;
import com.obvoza.map.Status;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;
import biz.brarorex.stubs.SoapStandIn;
import jakarta.jws.WebService;

/**
 * Serves, below its path:
 * <ul>
 * <li><code>/PxClient</code>, <code>/PxOrder</code>, <code>/PxAgreement</code>: the Px SOAP
 * services. Each request's hash must be the MD5 of its parameters and the merchant's encryption
 * key (<code>obvoza.encryption-key</code>), and its account number the merchant's
 * (<code>obvoza.account-number</code>). Each answer is an XML document in the operation's result:
 * a <code>status</code> with <code>errorCode</code> and <code>description</code>, and the
 * operation's fields. Amounts are in cents.</li>
 * <li><code>/PaymentService</code>: the WyWallet service. Each request's MAC must be the first
 * half of the Base64 SHA-1 of its fields and the shared secret
 * (<code>obvoza.wywallet.shared-secret</code>).</li>
 * <li><code>/pay?orderRef=</code>: the hosted payment page of an order that PxOrder.Initialize8
 * created. It takes a card number, approves the order when the number passes the Luhn check,
 * declines it otherwise, and sends the browser back to the order's return URL with
 * <code>&amp;orderRef=</code>.</li>
 * </ul>
 * It keeps its clients in memory: each has a micro account balance, an AutoPay agreement with a
 * maximum amount per purchase, and a wallet. A client is found by e-mail or account number
 * (PxClient), by agreement reference (PxAgreement) and by MSISDN (WyWallet).
 */
public class ObvozaStandIn extends SoapStandIn {

    private static final long serialVersionUID = 1L;

    private static final String OK = "OK";
    private static final int SALE = 0;
    private static final int INITIALIZE = 1;
    private static final int FAILURE = 5;

    private final Map<String, Client> _clients = new ConcurrentHashMap<>();
    private final Map<String, Order> _orders = new ConcurrentHashMap<>();
    private final AtomicInteger _transactionNumbers = new AtomicInteger(70000000);

    /** A client: micro account, agreement and wallet, amounts in cents. */
    private static final class Client {
        private final String _email;
        private final String _number;
        private long _balance;
        private final long _agreementMaxAmount;
        private long _walletBalance;

        Client(String email, String number, long balance, long agreementMaxAmount, long walletBalance) {
            _email = email;
            _number = number;
            _balance = balance;
            _agreementMaxAmount = agreementMaxAmount;
            _walletBalance = walletBalance;
        }
    }

    /** An order that Initialize8 created, paid on the payment page. */
    private static final class Order {
        private final String _orderId;
        private final long _price;
        private final String _currency;
        private final String _returnUrl;
        private int _transactionStatus = INITIALIZE;
        private int _transactionNumber;

        Order(String orderId, long price, String currency, String returnUrl) {
            _orderId = orderId;
            _price = price;
            _currency = currency;
            _returnUrl = returnUrl;
        }
    }

    @WebService(endpointInterface = "com.obvoza.external.pxclient.PxClientSoap",
            targetNamespace = "http://external.obvoza.com/PxClient/", serviceName = "PxClient", portName = "PxClientSoap")
    public abstract static class PxClientService implements PxClientSoap {
    }

    @WebService(endpointInterface = "com.obvoza.external.pxorder.PxOrderSoap",
            targetNamespace = "http://external.obvoza.com/PxOrder/", serviceName = "PxOrder", portName = "PxOrderSoap")
    public abstract static class PxOrderService implements PxOrderSoap {
    }

    @WebService(endpointInterface = "com.obvoza.external.pxagreement.PxAgreementSoap",
            targetNamespace = "http://external.obvoza.com/PxAgreement/", serviceName = "PxAgreement", portName = "PxAgreementSoap")
    public abstract static class PxAgreementService implements PxAgreementSoap {
    }

    @WebService(endpointInterface = "com.obvoza.map.PaymentService",
            targetNamespace = "http://map.obvoza.com/", serviceName = "PaymentServiceProd", portName = "PaymentServicePort")
    public abstract static class WalletService implements PaymentService {
    }

    @Override
    public void init() {
        // the client's e-mail, and the number that is their account number, agreement reference and MSISDN
        Client erin = new Client("erin@example.edu", "8000111122223333", 5000, 2000, 3000);
        _clients.put(erin._email, erin);
        _clients.put(erin._number, erin);

        publish("/PxClient", PxClientService.class, new PxClientPort());
        publish("/PxOrder", PxOrderService.class, new PxOrderPort());
        publish("/PxAgreement", PxAgreementService.class, new PxAgreementPort());
        publish("/PaymentService", WalletService.class, new WalletPort());
    }

    public class PxClientPort {

        public String getClientInfo3(long accountNumber, int clientType, String clientRef, String password,
                boolean validate, String hash) {
            String refused = checkRequest(accountNumber, hash, "" + accountNumber + clientType + clientRef + password
                    + (validate ? "1" : "0"));
            if (refused != null) {
                return refused;
            }
            Client client = _clients.get(StringUtils.defaultString(clientRef));
            if (client == null) {
                return answer("ClientNotFound", "No client with the reference " + clientRef);
            }
            synchronized (client) {
                return answer(OK, OK, "clientRef", clientRef, "balanceMerchantCurrency", String.valueOf(client._balance),
                        "currencyMerchant", currency());
            }
        }
    }

    public class PxOrderPort {

        public String initialize8(long accountNumber, String purchaseOperation, long price, String priceArgList,
                String currency, int vat, String orderID, String productNumber, String description,
                String clientIPAddress, String clientIdentifier, String additionalValues, String externalID,
                String returnUrl, String view, String agreementRef, String cancelUrl, String clientLanguage,
                String hash) {
            String refused = checkRequest(accountNumber, hash, accountNumber + purchaseOperation + price + priceArgList
                    + currency + vat + orderID + productNumber + description + clientIPAddress + clientIdentifier
                    + additionalValues + externalID + returnUrl + view + agreementRef + cancelUrl + clientLanguage);
            if (refused != null) {
                return refused;
            }
            if (price <= 0 || StringUtils.isBlank(returnUrl)) {
                return answer("ValidationError_InvalidParameter", "A price and a return URL are required");
            }
            String orderRef = UUID.randomUUID().toString().replace("-", "");
            _orders.put(orderRef, new Order(orderID, price, currency, returnUrl));
            return answer(OK, OK, "orderRef", orderRef,
                    "redirectUrl", GatewayConfig.getInstance().getString("obvoza.server-url") + "/pay?orderRef=" + orderRef);
        }

        public String complete(long accountNumber, String orderRef, String hash) {
            String refused = checkRequest(accountNumber, hash, accountNumber + orderRef);
            if (refused != null) {
                return refused;
            }
            Order order = _orders.get(StringUtils.defaultString(orderRef));
            if (order == null) {
                return answer("Order_OrderNotFound", "No order with the reference " + orderRef);
            }
            synchronized (order) {
                return answer(OK, OK, "orderRef", orderRef, "orderId", order._orderId,
                        "transactionStatus", String.valueOf(order._transactionStatus),
                        "transactionNumber", String.valueOf(order._transactionNumber),
                        "amount", String.valueOf(order._price), "currency", order._currency);
            }
        }
    }

    public class PxAgreementPort {

        public String check(long accountNumber, String agreementRef, String hash) {
            String refused = checkRequest(accountNumber, hash, accountNumber + agreementRef);
            if (refused != null) {
                return refused;
            }
            Client client = _clients.get(StringUtils.defaultString(agreementRef));
            if (client == null) {
                return answer("AgreementNotFound", "No agreement with the reference " + agreementRef);
            }
            return answer(OK, OK, "agreementRef", agreementRef, "agreementStatus", "1",
                    "maxAmount", String.valueOf(client._agreementMaxAmount));
        }

        public String autoPay3(long accountNumber, String agreementRef, int price, String productNumber,
                String description, String orderId, String purchaseOperation, String currency, String hash) {
            String refused = checkRequest(accountNumber, hash, accountNumber + agreementRef + price + productNumber
                    + description + orderId + purchaseOperation + currency);
            if (refused != null) {
                return refused;
            }
            Client client = _clients.get(StringUtils.defaultString(agreementRef));
            if (client == null) {
                return answer("AgreementNotFound", "No agreement with the reference " + agreementRef);
            }
            synchronized (client) {
                if (price > client._balance) {
                    return answer("InsufficientFunds", "Insufficient funds");
                }
                if (price <= 0 || price > client._agreementMaxAmount) {
                    return answer("AgreementMaxAmountExceeded", "The amount is beyond the agreement's maximum");
                }
                client._balance -= price;
                return answer(OK, OK, "orderId", orderId, "transactionStatus", String.valueOf(SALE),
                        "transactionNumber", String.valueOf(_transactionNumbers.incrementAndGet()));
            }
        }
    }

    public class WalletPort {

        public GetMSISDNInfoResponseWrapper getMSISDNInfo(GetMSISDNInfoRequestWrapper request) {
            GetMSISDNInfoResponseWrapper answer = new GetMSISDNInfoResponseWrapper();
            answer.setHeader(request.getHeader());
            String msisdn = request.getRequest().getMSISDN();
            Client client = _clients.get(StringUtils.defaultString(msisdn));
            if (!isMacValid(request.getHeader(), request.getHeader().getPostbackTimeout() + msisdn, request.getFooter().getMAC())) {
                answer.setStatus(status(2, "Invalid MAC"));
            } else if (client == null) {
                answer.setStatus(status(3, "Unknown MSISDN"));
            } else {
                AccountInfo2 account = new AccountInfo2();
                account.setPAN(client._number);
                account.setCurrencyISOString(currency());
                account.setAccountType("WALLET");
                account.setPrio(1);
                synchronized (client) {
                    account.setAmount((int) client._walletBalance);
                }
                answer.setResponse(new GetMSISDNInfoResp());
                answer.getResponse().getAccounts().add(account);
                answer.setStatus(status(0, OK));
            }
            return answer;
        }

        public PurchaseResponseWrapper3 purchase3(PurchaseRequestWrapper3 purchase) {
            PurchaseResponseWrapper3 answer = new PurchaseResponseWrapper3();
            answer.setHeader(purchase.getHeader());
            SalesRequest3 request = purchase.getRequest();
            Client client = _clients.get(StringUtils.defaultString(request.getClientId()));
            if (!isMacValid(purchase.getHeader(), "" + request.getAmount() + request.getVatAmount()
                    + request.getCurrencyISOString() + request.getClientIdType().value() + request.getClientId()
                    + request.getOrderId() + request.getReconciliationTime() + request.getProductId()
                    + request.getDescription() + request.getPaymentTerms() + request.getGetDeliveryAddress(),
                    purchase.getFooter().getMAC())) {
                answer.setStatus(status(2, "Invalid MAC"));
                return answer;
            }
            if (client == null) {
                answer.setStatus(status(3, "Unknown client"));
                return answer;
            }
            synchronized (client) {
                if (request.getAmount() <= 0 || request.getAmount() > client._walletBalance) {
                    answer.setStatus(status(4, "Insufficient funds"));
                    return answer;
                }
                client._walletBalance -= request.getAmount();
            }
            SalesResp sale = new SalesResp();
            sale.setTransactionID(String.valueOf(_transactionNumbers.incrementAndGet()));
            sale.setBatchID(1);
            answer.setResponse(sale);
            answer.setStatus(status(0, OK));
            return answer;
        }
    }

    /**
     * The hosted payment page.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Order order = getOrder(request, response);
        if (order == null) {
            return;
        }
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Obvoza payment</title></head><body>");
        out.println("<h1>Obvoza payment</h1>");
        out.println(String.format("<p>Amount: %.2f %s</p>", order._price / 100.0, StringEscapeUtils.escapeHtml(order._currency)));
        out.println("<form method=\"post\" name=\"pay\" action=\"" + request.getRequestURI() + "\">");
        out.println("<input type=\"hidden\" name=\"orderRef\" value=\"" + StringEscapeUtils.escapeHtml(request.getParameter("orderRef")) + "\"/>");
        out.println("Card number: <input type=\"text\" name=\"cardNumber\"/> <input type=\"submit\" value=\"Pay\"/>");
        out.println("</form></body></html>");
    }

    /**
     * A card number entered on the payment page: approves or declines the order and returns to the shop.
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Order order = getOrder(request, response);
        if (order == null) {
            return;
        }
        synchronized (order) {
            if (order._transactionStatus == INITIALIZE) {
                order._transactionStatus = CardNumbers.isValid(request.getParameter("cardNumber")) ? SALE : FAILURE;
                order._transactionNumber = _transactionNumbers.incrementAndGet();
            }
        }
        response.sendRedirect(order._returnUrl + "&orderRef=" + request.getParameter("orderRef"));
    }

    private Order getOrder(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Order order = "/pay".equals(request.getPathInfo()) ? _orders.get(StringUtils.defaultString(request.getParameter("orderRef"))) : null;
        if (order == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
        return order;
    }

    /**
     * @return the refusal to answer, or null when the account number and hash are the merchant's
     */
    private static String checkRequest(long accountNumber, String hash, String hashInput) {
        GatewayConfig config = GatewayConfig.getInstance();
        if (!String.valueOf(accountNumber).equals(config.getString("obvoza.account-number"))) {
            return answer("Error_AccountNotFound", "Unknown merchant account " + accountNumber);
        }
        String expected = DigestUtils.md5Hex((hashInput + config.getString("obvoza.encryption-key")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(hash)) {
            return answer("Error_Hash", "Invalid hash");
        }
        return null;
    }

    private static boolean isMacValid(Head header, String fields, String mac) {
        String data = header.getAcquirerID() + header.getAgreementID() + header.getTransmissionTime() + fields
                + GatewayConfig.getInstance().getString("obvoza.wywallet.shared-secret");
        String expected = Base64.getEncoder().encodeToString(DigestUtils.sha1(data.getBytes(StandardCharsets.UTF_8)));
        return expected.substring(0, expected.length() / 2).equals(mac);
    }

    private static Status status(int transactionStatus, String description) {
        Status status = new Status();
        status.setTransactionStatus(transactionStatus);
        status.setTransactionStatusDesc(description);
        return status;
    }

    private static String currency() {
        return StringUtils.defaultIfEmpty(GatewayConfig.getInstance().getString("obvoza.currency"), "SEK");
    }

    /**
     * @return the XML document a Px operation answers: its status and the name/value pairs given
     */
    private static String answer(String errorCode, String description, String... fields) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><status><errorCode>")
                .append(errorCode).append("</errorCode><description>").append(StringEscapeUtils.escapeXml(description))
                .append("</description></status>");
        for (int i = 0; i < fields.length; i += 2) {
            xml.append('<').append(fields[i]).append('>').append(StringEscapeUtils.escapeXml(fields[i + 1]))
                    .append("</").append(fields[i]).append('>');
        }
        return xml.append("</response>").toString();
    }
}
