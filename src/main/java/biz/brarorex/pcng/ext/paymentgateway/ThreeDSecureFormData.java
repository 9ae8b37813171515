package biz.brarorex.pcng.ext.paymentgateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;

/**
 * The cardholder details asked for on a payment page when 3-D Secure (SCA) is enabled: the form
 * elements to show, the prompt above them, and the values the user entered, keyed by element name.
 */
public class ThreeDSecureFormData {

    /**
     * The form element whose value is the currency of the payment.
     */
    private static final String ELEMENT_CURRENCY = "currency";

    /**
     * Disabled by default.
     */
    private boolean _enabled;

    @CheckForNull
    private List<String> _formElements;

    @CheckForNull
    private String _promptString;

    private final Map<String, String> _values = new HashMap<>();

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    /**
     * @return the names of the form elements, or null when none are configured
     */
    @CheckForNull
    public List<String> getFormElements() {
        return _formElements;
    }

    /**
     * Blank names are dropped and the rest are trimmed. For example, {" currency ", "", "email"}
     * gives [currency, email]. The array must not be null, and after this call getFormElements is
     * never null, though it may be empty.
     */
    public void setFormElements(String[] formElements) {
        List<String> elements = new ArrayList<>();
        for (String element : formElements) {
            if (StringUtils.isNotBlank(element)) {
                elements.add(element.trim());
            }
        }
        _formElements = elements;
    }

    @CheckForNull
    public String getPromptString() {
        return _promptString;
    }

    public void setPromptString(String promptString) {
        _promptString = promptString;
    }

    /**
     * @return the value of the currency element, or null when none was entered
     */
    @CheckForNull
    public String getCurrency() {
        // The raw value is stored, and a blank or whitespace-only value reads as null.
        return StringUtils.trimToNull(_values.get(ELEMENT_CURRENCY));
    }

    public void setCurrency(String currency) {
        _values.put(ELEMENT_CURRENCY, currency);
    }

    /**
     * @return the values of the form elements, keyed by element name
     */
    public Map<String, String> getValues() {
        // Returns the map itself, so changes made through it change this object, including the
        // currency.
        return _values;
    }
}
