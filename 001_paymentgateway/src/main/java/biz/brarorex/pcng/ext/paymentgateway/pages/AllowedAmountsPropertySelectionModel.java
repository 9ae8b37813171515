/*
 * Backs a Tapestry drop-down of payment amounts built from two parallel arrays, one of amounts and
 * one of their display labels. Option 0 is a localized "select the amount" prompt whose value is
 * null, and options 1 to n map to the array entries. The value sent to the browser is the option
 * index as a string, and translateValue parses it back into the amount.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.util.Messages;

import java.util.Locale;

import org.apache.tapestry.form.IPropertySelectionModel;

public class AllowedAmountsPropertySelectionModel implements
                                                  IPropertySelectionModel {

	private double[] _allowedAmounts;
	private String[] _formattedAmounts;
  private Locale locale;

	public AllowedAmountsPropertySelectionModel(final double[] allowedAmounts,
                                              final String[] formattedAmounts) {
    // Uses the English locale for the prompt label.
    this(allowedAmounts, formattedAmounts, Locale.ENGLISH);
  }

	public AllowedAmountsPropertySelectionModel(
      final double[] allowedAmounts,
      final String[] formattedAmounts,
      final Locale locale) {
		
		if ((allowedAmounts == null) || (formattedAmounts == null)) {
			throw new IllegalArgumentException("Arguments cannot be null");
		}

		// Index i in either array describes the same option, so the lengths must match.
		if (allowedAmounts.length != formattedAmounts.length) {
			throw new IllegalArgumentException("Array lengths must be the same.");
		}
		
		this._allowedAmounts = allowedAmounts;
		this._formattedAmounts = formattedAmounts;
    this.locale = locale;
	}
	
	@Override
	public String getLabel(final int index) {
		if (index == 0) {
			return Messages.getString(getClass(), locale, "AllowedAmountsPropertySelectionModel.select-the-amount",
					new String[0]);
		}
		// The index is shifted by one because slot 0 is the prompt, so index 1 returns
		// formattedAmounts[0].
		return this._formattedAmounts[index - 1];
	}

	@Override
	public Object getOption(final int index) {
		if (index == 0) {
			return null;
		}
		final Double d = this._allowedAmounts[index - 1];
		return d;
	}

	@Override
	public int getOptionCount() {
		// This is one more than the number of amounts, to cover the prompt row; three amounts give
		// four options.
		return this._allowedAmounts.length + 1;
	}

	@Override
	public String getValue(final int index) {
		return String.valueOf(index);
	}

	@Override
	public Object translateValue(final String value) {
		// A non-numeric value makes Integer.parseInt throw NumberFormatException, and "0" yields
		// null.
		return getOption(Integer.parseInt(value));
	}

}
