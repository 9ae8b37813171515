package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.util.Messages;

import java.util.Locale;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * This converts the list passed to the constructor to a list of labels. If the
 * selected value is 0, then the selection list will display "Select the
 * amount... *"
 */
public class AllowedAmountsPropertySelectionModel implements IPropertySelectionModel {

	/**
	 * Both arrays are kept as passed, and row n of the list pairs entry n - 1 of each.
	 */
	private final double[] _allowedAmounts;
	private final String[] _formattedAmounts;

	private final Locale locale;

	/**
	 * The arrays must be of the same length and not null.
	 *
	 * @param allowedAmounts   The allowed amounts
	 * @param formattedAmounts The amounts formatted according to the locale (e.g. subcurrency
	 *                         values, etc)
	 */
	public AllowedAmountsPropertySelectionModel(double[] allowedAmounts, String[] formattedAmounts) {
		this(allowedAmounts, formattedAmounts, Locale.ENGLISH);
	}

	/**
	 * The arrays must be of the same length and not null.
	 *
	 * @param allowedAmounts   The allowed amounts
	 * @param formattedAmounts The amounts formatted according to the locale (e.g. subcurrency
	 *                         values, etc)
	 * @param locale           The locale to use for the amounts
	 */
	public AllowedAmountsPropertySelectionModel(double[] allowedAmounts, String[] formattedAmounts, Locale locale) {

		if ((allowedAmounts == null) || (formattedAmounts == null)) {
			throw new IllegalArgumentException("Arguments cannot be null");
		}

		if (allowedAmounts.length != formattedAmounts.length) {
			throw new IllegalArgumentException("Array lengths must be the same.");
		}

		_allowedAmounts = allowedAmounts;
		_formattedAmounts = formattedAmounts;

		this.locale = locale;
	}

	public String getLabel(int index) {

		// Row 0 is always the "select the amount" prompt, so every real amount sits one row later.
		if (index == 0) {
			return Messages.getString(getClass(), locale, "AllowedAmountsPropertySelectionModel.select-the-amount");
		}

		// With two amounts, rows 1 and 2 show the first and second formatted amounts.
		return _formattedAmounts[index - 1];
	}

	public Object getOption(int index) {

		if (index == 0) {
			// The prompt row maps to null, so choosing it leaves no amount selected.
			return null;
		}

		return _allowedAmounts[index - 1];
	}

	@Override
	public int getOptionCount() {
		// This is one extra row for the prompt, so an empty array still gives one row.
		return _allowedAmounts.length + 1;
	}

	public String getValue(int index) {
		// The submitted value is the row index, not the amount.
		return String.valueOf(index);
	}

	public Object translateValue(String value) {
		// A non-numeric value throws NumberFormatException, and an index past either end throws
		// from the array lookup.
		return getOption(Integer.parseInt(value));
	}
}
