package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

class DSNMessage {

  private final int _terminalId; 
  
  public DSNMessage(int terminalId) {
    _terminalId = terminalId;
  }

  public int getTerminalId() {
    return _terminalId;
  }

  public String toMessage() {
    
    StringBuilder builder = new StringBuilder();
    
    // start of text
    builder.append('\u0002');
    
    // message type DSN
    builder.append("3");
    
    // file separator
    builder.append("\u001c");
    
    // terminalId as a 5 digit value
    builder.append(String.format("%05d",_terminalId));
    
    // end of text and compute and append LRC
    builder.append('\u0003');
    char lrc = RequestMessage.calculateLRC(builder.toString().getBytes());
    builder.append(lrc);

    return builder.toString();
  }

  
  @Override
  public String toString() {
    return ObjectUtils.createToStringBuilder(this)
        .append("terminalId", _terminalId).toString();
  }

}
