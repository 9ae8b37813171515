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
		str.append('\u0002'); // start of text
		str.append("3"); // Message Type
		str.append("\u001c"); // file separator
		str.append(String.format("%05d", _terminalId)); // pad with leading zeros
		str.append('\u0003'); // end of text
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
