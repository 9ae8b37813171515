/*
 * Stand-in for the PelmeLin OneCard server: it holds card accounts with balances (its setting
 * stand-in.pelmelin-onecard.accounts in host.properties, card number:balance pairs), answers
 * balance inquiries (POST BalanceInquiry) and debits vend money requests (POST VendMoney) that the
 * balance covers, for the operator and password of the gateway's settings. Requests and answers
 * are JSON. Not PelmeLin's own code.
 */
package biz.brarorex.stubs.pelmelinonecard;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.ServerConfig;

public class PelmelinOnecardStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final Map<String, BigDecimal> _accounts = new ConcurrentHashMap<>();

    private final AtomicLong _lastTransId = new AtomicLong(100000);

    private final ObjectMapper _mapper = new ObjectMapper();

    @Override
    public void init() throws ServletException {
        String accounts = ServerConfig.getInstance().getSettings().getProperty("stand-in.pelmelin-onecard.accounts", "");
        for (String account : StringUtils.split(accounts, ',')) {
            _accounts.put(StringUtils.substringBefore(account, ":").trim(), new BigDecimal(StringUtils.substringAfter(account, ":").trim()));
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String operation = request.getPathInfo();
        if (!"/BalanceInquiry".equals(operation) && !"/VendMoney".equals(operation)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        JsonNode query = _mapper.readTree(request.getInputStream());
        GatewayConfig config = GatewayConfig.getInstance();
        Map<String, Object> answer;
        if (!query.path("operatorID").asText().equals(config.getString("pelmelin-onecard.server.operator-id"))
                || !query.path("operatorPassword").asText().equals(config.getString("pelmelin-onecard.server.operator-password"))) {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            answer = error("Unauthorized", "Invalid operator ID or password");
        } else if (!_accounts.containsKey(query.path("accountId").asText())) {
            answer = answer(false, 1, "Account not found", BigDecimal.ZERO);
        } else if ("/BalanceInquiry".equals(operation)) {
            answer = answer(true, 0, "Approved", _accounts.get(query.path("accountId").asText()));
        } else {
            answer = vend(query.path("accountId").asText(), BigDecimal.valueOf(query.path("amount").asDouble()));
        }
        response.setContentType("application/json");
        _mapper.writeValue(response.getWriter(), answer);
    }

    private synchronized Map<String, Object> vend(String accountId, BigDecimal amount) {
        BigDecimal balance = _accounts.get(accountId);
        if (amount.signum() <= 0 || balance.compareTo(amount) < 0) {
            return answer(false, 2, "Insufficient funds", balance);
        }
        balance = balance.subtract(amount);
        _accounts.put(accountId, balance);
        Map<String, Object> answer = answer(true, 0, "Approved", balance);
        answer.put("OneCardTransID", String.valueOf(_lastTransId.incrementAndGet()));
        return answer;
    }

    private static Map<String, Object> answer(boolean pass, int status, String message, BigDecimal balance) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("TransactionPass", pass);
        result.put("Status", status);
        result.put("StatusMessage", message);
        result.put("BalancePlusCredit", balance.setScale(2, RoundingMode.HALF_UP));
        result.put("BalanceNoCredit", balance.setScale(2, RoundingMode.HALF_UP));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "OK");
        answer.put("IsCompleted", "true");
        answer.put("Result", result);
        return answer;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "ERROR");
        answer.put("IsCompleted", "false");
        answer.put("ResponseStatus", Map.of("ErrorCode", code, "Message", message));
        return answer;
    }
}
