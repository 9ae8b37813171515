package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

final class DSNResponse {

  private boolean _success;
  private int _status;
  private int _dsn;

  private DSNResponse(boolean success, int status, int dsn) {
    _success = success;
    _status = status;
    _dsn = dsn;
  }

  public boolean isSuccess() {
    return _success;
  }

  public int getStatus() {
    return _status;
  }

  public int getDSN() {
    return _dsn;
  }

  public static DSNResponse valueOf(String message) throws ProtocolException {

    if (message.charAt(0) != '\u0002') {
      throw new ProtocolException("Missing start of text");
    }

    // Split on file separator, start of text and end of text
    String[] split = message.split("\u001c|\u0002|\u0003");

    if (split.length != 4) {
      throw new ProtocolException("Wrong number of fields in response (expected 4 but got " + split.length + ")");
    }
    
    boolean success;
    String resultStr = split[1];
    if (resultStr.charAt(0) == 'T') {
      success = true;
    } else if (resultStr.charAt(0) == 'F') {
      success = false;
    } else {
      throw new ProtocolException("Incorrect value for success field: " + resultStr);    
    }

    int status = 0;
    String statusStr = split[2];
    try {
      status = Integer.valueOf(statusStr);
    } catch (NumberFormatException e) {
      throw new ProtocolException("Non integer for status field: " + statusStr);
    }

    int dsn = 0;
    String dsnStr = split[3];
    try {
      dsn = Integer.valueOf(dsnStr);
    } catch (NumberFormatException e) {
      throw new ProtocolException("Non integer for dsn field: " + dsnStr);
    }
    
    if (message.charAt(message.length()-1) != '\u0003') {
      throw new ProtocolException("Missing end of text field");
    }
  
    // We don't care about the LRC.

    return new DSNResponse(success, status, dsn);
  }

  @Override
  public String toString() {
    return ObjectUtils.createToStringBuilder(this)
        .append("success", _success)
        .append("status", _status)
        .append("dsn", _dsn)
        .toString();
  }

  
}
