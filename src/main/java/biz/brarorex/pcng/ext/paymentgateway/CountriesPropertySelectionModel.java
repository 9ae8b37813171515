package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.ext.paymentgateway.CountryRepository.Country;
import biz.brarorex.pcng.util.Messages;

import java.util.List;
import java.util.Locale;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Option 0 is either the default country or a localized prompt. The rest follow the list order,
 * shifted by one.
 */
public class CountriesPropertySelectionModel implements IPropertySelectionModel {

    private final List<Country> countries;
    private final Locale locale;
    private final Country defaultCountry;

    public CountriesPropertySelectionModel(final List<Country> countries, final Country defaultCountry) {
        // The prompt label falls back to English.
        this(countries, Locale.ENGLISH, defaultCountry);
    }

    public CountriesPropertySelectionModel(final List<Country> countries, final Locale locale, final Country defaultCountry) {
        this.countries = countries;
        this.locale = locale;
        this.defaultCountry = defaultCountry;
    }

    /**
     * Gets the label for the option number indicated.
     *
     * @param index number of option
     */
    @Override
    public String getLabel(final int index) {

        if (index == 0) {
            if (defaultCountry != null) {
                return defaultCountry.getName();
            } else {
                return Messages.getString(getClass(), locale, "CountriesPropertySelectionModel.select-the-country");
            }
        } else {
            return countries.get(index - 1).getName();
        }
    }

    /**
     * Returns the underlying object for the indicated option.
     *
     * @param index number of option
     *
     * @return underlying object.
     */
    @Override
    public Object getOption(final int index) {
        if (index == 0) {
            if (defaultCountry != null) {
                return defaultCountry.getCode();
            } else {
                // Without a default country, the prompt option maps to no code.
                return null;
            }
        } else {
            // Option 3 reads countries.get(2).
            return countries.get(index - 1).getCode();
        }
    }

    /**
     * Returns how many options there are. Indexes are zero-based (0...n-1).
     */
    @Override
    public int getOptionCount() {
        // Adds one slot for the leading option, so an empty list still yields one option.
        return countries.size() + 1;
    }

    /**
     * Returns the option index as a string.
     */
    @Override
    public String getValue(final int index) {
        return String.valueOf(index);
    }

    /**
     * Converts the value back to a object.
     */
    @Override
    public Object translateValue(final String value) {
        // Values are option indexes, not country codes. A non-numeric value throws
        // NumberFormatException, and an index past the list throws from the list lookup.
        return getOption(Integer.parseInt(value));
    }
}
