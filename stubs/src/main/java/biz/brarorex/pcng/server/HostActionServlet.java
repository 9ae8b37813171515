/*
 * Stand-in for the host print-management server: the server actions that a print job or a
 * device starts, as the host does them. Not the host's own code.
 */
package biz.brarorex.pcng.server;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;

import biz.brarorex.pcng.domain.Account;
import biz.brarorex.pcng.domain.AccountTransactionType;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.plugin.ExtDevicePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.ApplicationException;

/**
 * <ul>
 * <li><code>/rpc/host/print?user=&amp;cost=[&amp;server=&amp;printer=]</code>: charges a print job. When the
 * balance is short, the top-up-on-demand plugins are asked for the shortfall, as the host does.</li>
 * <li><code>/rpc/host/device?id=&amp;action=[&amp;cardNumber=&amp;amount=...]</code>: passes the action and its
 * arguments to the device plugin with that id and shows its result.</li>
 * </ul>
 * Answers are <code>name=value</code> lines.
 */
public class HostActionServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final double TOLERANCE = 0.00001;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/plain");
        Map<String, Object> result;
        if ("/print".equals(request.getPathInfo())) {
            result = print(request, response);
        } else if ("/device".equals(request.getPathInfo())) {
            result = device(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        PrintWriter out = response.getWriter();
        new TreeMap<>(result).forEach((name, value) -> out.println(name + "=" + value));
    }

    private Map<String, Object> print(HttpServletRequest request, HttpServletResponse response) {
        ApplicationContext ctx = PluginManager.getInstance().getApplicationContext();
        Map<String, Object> result = new HashMap<>();
        User user = ctx.getBean("userManager", UserManager.class).getUser(request.getParameter("user"));
        if (user == null) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            result.put("error", "Unknown user: " + request.getParameter("user"));
            return result;
        }
        double cost = Double.parseDouble(request.getParameter("cost"));
        Account account = ctx.getBean("accountManager", AccountManager.class).getUserAccountForPaymentGateways(user);
        // the host charges in cents
        double shortfall = Math.round((cost - account.getBalance()) * 100) / 100.0;
        if (shortfall > TOLERANCE) {
            Map<String, String> usageDetails = new HashMap<>();
            usageDetails.put("already-completed", "false");
            usageDetails.put("server-name", request.getParameter("server"));
            usageDetails.put("printer-name", request.getParameter("printer"));
            for (TopupAccountOnDemandPlugin4 plugin : PluginManager.getInstance().getPlugins(TopupAccountOnDemandPlugin4.class)) {
                if (!plugin.isPluginEnabled()) {
                    continue;
                }
                TopupAccountOnDemandPlugin3.AvailableCredit available = plugin.getAvailableCreditForTopUp(
                        user.getUserName(), null, TopupAccountOnDemandPlugin.AccountType.PersonalAccount);
                if (available == null || (!available.isUnlimited() && available.getAvailable() + TOLERANCE < shortfall)) {
                    continue;
                }
                TopupAccountOnDemandPlugin.TopupResponse topup = plugin.getTopup(shortfall, user.getUserName(), null,
                        TopupAccountOnDemandPlugin.AccountType.PersonalAccount, usageDetails);
                if (topup != null) {
                    ctx.getBean("creditSourceManager", CreditSourceManager.class).adjustBalance(account,
                            topup.getAmount(), AccountTransactionType.PAYMENT_GATEWAY, topup.getComment());
                    result.put("topup", topup.getAmount());
                    break;
                }
            }
        }
        if (account.getBalance() + TOLERANCE < cost) {
            response.setStatus(HttpServletResponse.SC_PAYMENT_REQUIRED);
            result.put("status", "DENIED");
        } else {
            account.adjustBalance(-cost);
            result.put("status", "PRINTED");
        }
        result.put("balance", account.getBalance());
        return result;
    }

    private Map<String, Object> device(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        Map<String, Object> args = new HashMap<>();
        request.getParameterMap().forEach((name, values) ->
                args.put(name, "amount".equals(name) ? (Object) Double.valueOf(values[0]) : values[0]));
        for (ExtDevicePlugin plugin : PluginManager.getInstance().getPlugins(ExtDevicePlugin.class)) {
            if (plugin.getId().equals(id)) {
                try {
                    return plugin.call(args);
                } catch (ApplicationException e) {
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    return Map.of("error", e.getMessage());
                }
            }
        }
        response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        return Map.of("error", "Unknown device plugin: " + id);
    }
}
