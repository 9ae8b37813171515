package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

/**
 * A parsed DSN response.
 */
final class DSNResponse
{
	private final boolean _success;
	private final int _status;
	private final int _dsn;

	private DSNResponse(boolean success, int status, int dsn)
	{
		_success = success;
		_status = status;
		_dsn = dsn;
	}

	public boolean isSuccess()
	{
		return _success;
	}

	public int getStatus()
	{
		return _status;
	}

	public int getDSN()
	{
		return _dsn;
	}

	public static DSNResponse valueOf(String message) throws ProtocolException
	{
		// start of text
		if (message.charAt(0) != RequestMessage.START_OF_TEXT) throw new ProtocolException("Missing start of text");

		// split on file separator, start of text and end of text
		String[] split = message.split("\u001c|\u0002|\u0003");

		if (split.length != 4)
		{
			throw new ProtocolException("Wrong number of fields in response (expected 4 but got " + split.length + ")");
		}

		// successful
		// T = success
		// F = failure

		boolean success;
		String resultStr = split[1];
		if (resultStr.charAt(0) == 'T')
		{
			success = true;
		}
		else if (resultStr.charAt(0) == 'F')
		{
			success = false;
		}
		else
		{
			throw new ProtocolException("Incorrect value for success field: " + resultStr);
		}

		String statusStr = split[2];
		int status = 0;
		try
		{
			status = Integer.parseInt(statusStr);
		}
		catch (NumberFormatException e)
		{
			throw new ProtocolException("Non integer for status field: " + statusStr);
		}

		String dsnStr = split[3];
		int dsn = 0;
		try
		{
			dsn = Integer.parseInt(dsnStr);
		}
		catch (NumberFormatException e)
		{
			throw new ProtocolException("Non integer for dsn field: " + dsnStr);
		}

		// end of text
		if (message.charAt(message.length() - 1) != RequestMessage.END_OF_TEXT)
			throw new ProtocolException("Missing end of text field");

		// TODO - we ignore the checksum for now. Can we do this?

		return new DSNResponse(success, status, dsn);
	}

	@Override
	public String toString()
	{
		return ObjectUtils.createToStringBuilder(this).append("success", _success).append("status", _status).append("dsn",
			_dsn).toString();
	}
}
