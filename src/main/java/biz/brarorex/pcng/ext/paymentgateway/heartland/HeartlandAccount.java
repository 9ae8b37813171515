/*
 * Holds the account data sent to Heartland in one of two forms: track 2 data from a swiped card,
 * or a manually entered account number, account type, customer number and suffix. The constructor
 * used fixes the format type. toMessage writes that type's code, then the fields of that form,
 * each ending with FILE_SEPARATOR.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

public class HeartlandAccount
{
	private static final char FILE_SEPARATOR = '\u001c';

	private final FormatType _formatType;
	private final String _track2Data;
	private final String _accountNumber;
	private final int _accountType;
	private final int _customerNumber;
	private final String _suffix;

	public HeartlandAccount(String track2Data)
	{
		_formatType = FormatType.SwipeCard;
		_track2Data = track2Data;
		_accountNumber = null;
		_accountType = 0;
		_customerNumber = 0;
		_suffix = null;
	}

	public HeartlandAccount(String accountNumber, int accountType, int customerNumber, String suffix)
	{
		_formatType = FormatType.ManualCard;
		_track2Data = null;
		_accountNumber = accountNumber;
		_accountType = accountType;
		_customerNumber = customerNumber;
		_suffix = suffix;
	}

	/**
	 * getCode is written into the message, and fromString matches the config name ignoring case.
	 * "card" gives SwipeCard, while null or an unknown name gives null.
	 */
	public enum FormatType
	{
		ManualCard("1", "Manual"),
		SwipeCard("2", "Card");

		private final String _code;
		private final String _configName;

		FormatType(String code, String configName)
		{
			_code = code;
			_configName = configName;
		}

		public String getCode()
		{
			return _code;
		}

		public String getConfigName()
		{
			return _configName;
		}

		public static FormatType fromString(String text)
		{
			if (text != null)
			{
				for (FormatType f : FormatType.values())
				{
					if (text.equalsIgnoreCase(f._configName))
					{
						return f;
					}
				}
			}
			return null;
		}
	}

	public String toMessage()
	{
		StringBuilder str = new StringBuilder();
		// A manual account is written as "1", FS, account number, FS, type, FS, customer number,
		// FS, suffix, FS; the int fields are written as plain decimals without padding.
		str.append(_formatType.getCode());
		str.append(FILE_SEPARATOR);

		if (_formatType == FormatType.SwipeCard)
		{
			str.append(_track2Data);
			str.append(FILE_SEPARATOR);
		}
		else
		{
			str.append(_accountNumber);
			str.append(FILE_SEPARATOR);
			str.append(_accountType);
			str.append(FILE_SEPARATOR);
			str.append(_customerNumber);
			str.append(FILE_SEPARATOR);
			str.append(_suffix);
			str.append(FILE_SEPARATOR);
		}

		return str.toString();
	}

	@Override
	public String toString()
	{
		// The swipe form lists only the track data; the manual form lists the format type and all
		// manual fields.
		if (_formatType == FormatType.SwipeCard)
		{
			return ObjectUtils.createToStringBuilder(this).append("track2Data", _track2Data).toString();
		}
		else
		{
			return ObjectUtils.createToStringBuilder(this).append("formatType", _formatType).append("accountNumber",
				_accountNumber).append("accountType", _accountType).append("customerNumber", _customerNumber).append(
				"suffix", _suffix).toString();
		}

	}
}
