/*
 * Stand-in for the CardSmith IPSX Web Point of Sale page: takes the transaction the CardSmith
 * gateway posts and withdraws its amount from a card account it keeps in memory. Not CardSmith's
 * own code.
 */
package biz.brarorex.stubs.cardsmith.ipsx;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The posted <code>Transaction</code> is fields separated by file separators: the amount in minor
 * units is field 7, and field 3 is the processing indicator <code>UR000001</code>, the six-digit
 * transaction sequence number and the customer data, which holds the card number. The answer
 * repeats the first three fields, then the sequence number, <code>R</code>, the response code (00
 * approved, 14 unknown card, 51 not enough funds), for an approval a six-digit approval code, and a
 * response text.
 */
public class CardSmithIpsxStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final String FS = "\u001c";

    private final Map<String, Integer> _balanceCents = new HashMap<>(Map.of("6000555566667777", 2000)); // carol
    private int _approvals;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String[] fields = String.valueOf(request.getParameter("Transaction")).split(FS, -1);
        if (fields.length < 8 || fields[3].length() < 14) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a CardSmith transaction");
            return;
        }
        String sequenceNumber = fields[3].substring(8, 14);
        String customerData = fields[3].substring(14);
        int amountCents = Integer.parseInt(fields[7]);

        String result;
        synchronized (this) {
            String card = null;
            for (String number : _balanceCents.keySet()) {
                if (customerData.contains(number)) {
                    card = number;
                }
            }
            if (card == null) {
                result = "14INVALID CARD";
            } else if (amountCents <= 0 || amountCents > _balanceCents.get(card)) {
                result = "51INSUFFICIENT FUNDS";
            } else {
                _balanceCents.put(card, _balanceCents.get(card) - amountCents);
                result = "00" + String.format("%06d", ++_approvals) + "APPROVED";
            }
        }
        response.setContentType("text/plain");
        response.getWriter().print(String.join(FS, fields[0], fields[1], fields[2], sequenceNumber + "R" + result));
    }
}
