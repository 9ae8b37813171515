/*
 * Builds a framed request: START_OF_TEXT, message type "3", FILE_SEPARATOR, the zero-padded
 * terminal id and END_OF_TEXT. An LRC checksum character computed over all the preceding bytes
 * comes last.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

public class DSNMessage
{
	private final int _terminalId;

	public DSNMessage(int terminalId)
	{
		_terminalId = terminalId;
	}

	public int getTerminalId()
	{
		return _terminalId;
	}

	public String toMessage()
	{
		StringBuilder str = new StringBuilder();
		str.append(RequestMessage.START_OF_TEXT);
		str.append("3"); // Message Type
		str.append(RequestMessage.FILE_SEPARATOR);
		// Terminal id 42 gives "00042"; ids above 99999 print wider than five digits.
		str.append(String.format("%05d", _terminalId)); // pad with leading zeros
		str.append(RequestMessage.END_OF_TEXT);
		char lrc = RequestMessage.calculateLRC(str.toString().getBytes());
		str.append(lrc);
		return str.toString();
	}

	@Override
	public String toString()
	{
		return ObjectUtils.createToStringBuilder(this).append("terminalId", _terminalId).toString();
	}
}
