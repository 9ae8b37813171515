/*
 * Immutable result of one Blackboard request, holding a success flag, a status code and message,
 * and whichever amounts the request returned. Callers check isSuccess first and compare the status
 * with codes such as SUCCESS_UNLIMITED and NO_ID; they read the amount after a debit, the balance
 * after a balance query and the available credit after a credit query, and any of these may be
 * null.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.Nullable;

public class BlackboardResponse
{
  /**
   * Success and status are kept apart: callers use the flag for the outcome and the status to tell
   * cases such as unlimited credit apart.
   */
  private final boolean _success;
  private final String _status;
  private final String _statusMessage;
  private final @Nullable Double _amount;
  private final @Nullable Double _balance;
  private final @Nullable Double _availableCredit;

  public BlackboardResponse(boolean success,
                            String status,
                            String statusMessage,
                            @Nullable Double amount,
                            @Nullable Double balance,
                            @Nullable Double availableCredit)
  {
    _success = success;
    _status = status;
    _statusMessage = statusMessage;
    _amount = amount;
    _balance = balance;
    _availableCredit = availableCredit;
  }

  public boolean isSuccess()
  {
    return _success;
  }

  public String getStatus()
  {
    return _status;
  }

  public String getStatusMessage()
  {
    return _statusMessage;
  }

  public @Nullable Double getAmount()
  {
    return _amount;
  }

  public @Nullable Double getBalance()
  {
    return _balance;
  }

  public @Nullable Double getAvailableCredit()
  {
    return _availableCredit;
  }

  @Override
  public String toString()
  {
    return ObjectUtils.createToStringBuilder(this)
                      .append("success", _success)
                      .append("status", _status)
                      .append("statusMessage", _statusMessage)
                      .append("amount", _amount)
                      .append("balance", _balance)
                      .append("availableCredit", _availableCredit)
                      .toString();
  }
}
