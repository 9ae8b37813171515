package biz.brarorex.pcng.ext.paymentgateway;

import java.util.Map;
import java.util.StringJoiner;

/**
 * Builds <code>name=value</code> pairs, for logging, from the selected entries of a parameter map
 * whose values are strings or string arrays.
 */
public class ParameterMapValuesStringBuilder {

    private final Map<String, ?> _parameters;
    private final StringJoiner _joiner = new StringJoiner(", ");

    public ParameterMapValuesStringBuilder(final Map<String, ?> parameters) {
        _parameters = parameters;
    }

    /**
     * Names missing from the map are skipped. Pairs appear in the order add was called.
     */
    public ParameterMapValuesStringBuilder add(final String name) {
        if (_parameters.containsKey(name)) {
            _joiner.add(name + "=" + valueToString(_parameters.get(name)));
        }
        return this;
    }

    public String build() {
        return _joiner.toString();
    }

    private static String valueToString(final Object value) {
        // Array values are joined with "," and pairs with ", ". For example, {a=[1,2], b=[x]}
        // gives "a=1,2, b=x".
        if (value instanceof String[]) {
            return String.join(",", (String[]) value);
        }
        return String.valueOf(value);
    }
}
