/*
 * Result of one CBORD call, held in final fields: a success flag, an error message trimmed to
 * empty so it is never null, and a typed result that the two-argument constructor leaves null.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.util.ObjectUtils;

import org.apache.commons.lang.StringUtils;

public class CBORDResponse<T> {
  final boolean _success;
  final String _errorMessage;
  final T _result;

  public CBORDResponse(boolean success, String errorMessage) {
    _success = success;
    _errorMessage = StringUtils.trimToEmpty(errorMessage);
    _result = null;
  }

  public CBORDResponse(boolean success, String errorMessage, T result) {
    _success = success;
    _errorMessage = StringUtils.trimToEmpty(errorMessage);
    _result = result;
  }

  public boolean isSuccess() {
    return _success;
  }

  public String getErrorMessage() {
    return _errorMessage;
  }

  public T getResult() {
    return _result;
  }

  /**
   * Built with the project's ObjectUtils builder from all three fields.
   */
  public String toString() {
    return ObjectUtils.createToStringBuilder(this).
    append("success", _success).
    append("errMsg", _errorMessage).
    append("result", _result).
    toString();
  }
}
