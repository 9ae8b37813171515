/*
 * Parses the gateway's reply by position: a reply is approved only when its response code is "00",
 * and then a six-digit approval code must also be present. If either value is missing, the
 * constructor throws IllegalArgumentException.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardSmithResponse {
  private static final Logger logger = LoggerFactory.getLogger(CardSmithResponse.class);

  /**
   * Skips three fields each ending in \x1C, then seven characters, and captures the next two as
   * the response code, with at least one character required after them. For example,
   * "A\x1CB\x1CC\x1C1234567" followed by "00X" yields "00".
   */
  private static final Pattern RESPONSE_CODE_PATTERN = Pattern.compile("^(?:.+?\\x1C){3}.{7}(.{2}).+$");
  /**
   * Same prefix but skips nine characters, the seven plus the two-character response code, so the
   * approval code is the six digits right after the code.
   */
  private static final Pattern APPROVAL_CODE_PATTERN = Pattern.compile("^(?:.+?\\x1C){3}.{9}(\\d{6}).+$");
  private static final String RESPONSE_CODE_APPROVED = "00";
  private boolean _approved;
  @CheckForNull
  private String _approvalCode;

  public CardSmithResponse(String responseString) throws IllegalArgumentException {
    parseResponseString(responseString);
  }

  private void parseResponseString(String responseString) throws IllegalArgumentException {
    Matcher m = RESPONSE_CODE_PATTERN.matcher(responseString);
    if (m.matches() && m.groupCount() >= 1) {
      String responseCode = m.group(1);
      logger.debug("CardSmith response code: {}", responseCode);

      // Any code other than "00" means declined, and the approval code then stays null.
      _approved = RESPONSE_CODE_APPROVED.equals(responseCode) ? true : false;

      if (_approved) {
        m = APPROVAL_CODE_PATTERN.matcher(responseString);
        if (m.matches() && m.groupCount() >= 1) {
          _approvalCode = m.group(1);
        } else {
          throw new IllegalArgumentException("Approval code could not be found in response string");
        }
      }
    } else {
      throw new IllegalArgumentException("Response code could not be found in response string");
    }
  }

  public boolean isApproved() {
    return (_approved);
  }

  @CheckForNull
  public String getApprovalCode() {
    return (_approvalCode);
  }

  @Override
  public String toString() {
    ToStringBuilder tsb = new ToStringBuilder(this);
    tsb.append("approved", _approved);
    tsb.append("approvalCode", _approvalCode);
    return (tsb.toString());
  }
}
