/*
 * Stand-in for the MyStudentAccount service: it holds student accounts with balances (its
 * setting stand-in.my-student-account.accounts in host.properties, user:balance pairs),
 * answers the credit available to a student and withdraws amounts the balance covers, for
 * callers with the site's API key. Not the service's own code.
 */
package biz.brarorex.stubs.mystudentaccount;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.ServerConfig;

public class MyStudentAccountStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final Map<String, BigDecimal> _accounts = new ConcurrentHashMap<>();

    private final ObjectMapper _mapper = new ObjectMapper();

    @Override
    public void init() throws ServletException {
        String accounts = ServerConfig.getInstance().getSettings().getProperty("stand-in.my-student-account.accounts", "");
        for (String account : StringUtils.split(accounts, ',')) {
            _accounts.put(StringUtils.substringBefore(account, ":").trim(), new BigDecimal(StringUtils.substringAfter(account, ":").trim()));
        }
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, Object> answer;
        String username = String.valueOf(request.getParameter("username"));
        if (!GatewayConfig.getInstance().getString("my-student-account.api-key").equals(request.getHeader("X-Api-Key"))) {
            answer = Map.of("success", false, "message", "Invalid API key");
        } else if (!_accounts.containsKey(username)) {
            answer = Map.of("success", false, "message", "No account for " + username);
        } else if ("/balance".equals(request.getPathInfo())) {
            answer = Map.of("success", true, "balance", _accounts.get(username));
        } else if ("/withdraw".equals(request.getPathInfo()) && "POST".equals(request.getMethod())) {
            answer = withdraw(username, new BigDecimal(request.getParameter("amount")));
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType("application/json");
        _mapper.writeValue(response.getWriter(), answer);
    }

    private synchronized Map<String, Object> withdraw(String username, BigDecimal amount) {
        BigDecimal balance = _accounts.get(username);
        if (amount.signum() <= 0 || balance.compareTo(amount) < 0) {
            return Map.of("success", false, "message", "Insufficient funds: the account holds " + balance);
        }
        _accounts.put(username, balance.subtract(amount));
        return Map.of("success", true, "message", "Withdrawal " + System.currentTimeMillis());
    }
}
