package biz.brarorex.pcng.ext.paymentgateway;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the log line for a request a payment gateway sends to a servlet: what received it, the
 * method, path and sender, and only the parameters selected for logging.
 */
public class PaymentGatewayRequestLogMessageBuilder {

    private final String _label;
    /**
     * Empty by default, so only the header part is logged until withSelectedParameters is called.
     */
    private List<String> _selectedParameters = List.of();

    public PaymentGatewayRequestLogMessageBuilder(final String label) {
        _label = label;
    }

    public PaymentGatewayRequestLogMessageBuilder withSelectedParameters(final List<String> parameterNames) {
        // Replaces any earlier selection rather than adding to it.
        _selectedParameters = parameterNames;
        return this;
    }

    public String buildFrom(final HttpServletRequest request) {
        final ParameterMapValuesStringBuilder parameters = new ParameterMapValuesStringBuilder(request.getParameterMap());
        _selectedParameters.forEach(parameters::add);
        // Produces lines such as "Callback servlet request: POST /rpc/gateway/moneris/ from
        // <remote address> [status=approved]".
        return _label + " request: " + request.getMethod() + " " + request.getRequestURI()
                + " from " + request.getRemoteAddr() + " [" + parameters.build() + "]";
    }
}
