package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Represents a response from the CardSmith Web Point of Sale web page. */
public class CardSmithResponse
{
  private static final Log logger = LogFactory.getLog(CardSmithResponse.class);

  private static final Pattern RESPONSE_CODE_PATTERN =
      Pattern.compile("^(?:.+?\\x1C){3}.{7}(.{2}).+$");
  private static final Pattern APPROVAL_CODE_PATTERN =
      Pattern.compile("^(?:.+?\\x1C){3}.{9}(\\d{6}).+$");
  private static final String RESPONSE_CODE_APPROVED = "00";

  private boolean _approved;
  @CheckForNull
  private String _approvalCode;


  /**
   * Creates a new CardSmithResponse, parsing the given response string for its values.
   * @param responseString the transaction response string from CardSmith
   * @throws IllegalArgumentException if any of the required values in the response string cannot be found
   */
  public CardSmithResponse(String responseString) throws IllegalArgumentException
  {
    parseResponseString(responseString);
  }

  private void parseResponseString(String responseString) throws IllegalArgumentException
  {
    Matcher m = RESPONSE_CODE_PATTERN.matcher(responseString);

    if (!m.matches() || m.groupCount() < 1)
    {
      throw new IllegalArgumentException("Response code could not be found in response string");
    }

    String responseCode = m.group(1);
    logger.debug("CardSmith response code: " + responseCode);

    _approved = RESPONSE_CODE_APPROVED.equals(responseCode);

    if (_approved)
    {
      // The approval code is the six digits that follow the response code.
      m = APPROVAL_CODE_PATTERN.matcher(responseString);
      if (!m.matches() || m.groupCount() < 1)
      {
        throw new IllegalArgumentException("Approval code could not be found in response string");
      }
      _approvalCode = m.group(1);
    }
  }

  public boolean isApproved() { return _approved; }

  @CheckForNull
  public String getApprovalCode() { return _approvalCode; }

  @Override
  public String toString()
  {
    ToStringBuilder tsb = new ToStringBuilder(this);
    tsb.append("approved", _approved);
    tsb.append("approvalCode", _approvalCode);
    return tsb.toString();
  }
}
