/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.web.components;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * A selection of plain strings, each its own label and value.
 */
public class StringPropertySelectionModel implements IPropertySelectionModel {

    private final String[] _options;

    public StringPropertySelectionModel(String[] options) {
        _options = options;
    }

    @Override
    public int getOptionCount() {
        return _options.length;
    }

    @Override
    public Object getOption(int index) {
        return _options[index];
    }

    @Override
    public String getLabel(int index) {
        return _options[index];
    }

    @Override
    public String getValue(int index) {
        return String.valueOf(index);
    }

    @Override
    public Object translateValue(String value) {
        return _options[Integer.parseInt(value)];
    }
}
