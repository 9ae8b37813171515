package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

/**
 * Obvoza response to a query or command
 */
public class ObvozaResponse
{
    /**
     * The response map is a key-value pair of String elements, parsed from XML in the following format: 
     * <pre>
     * &lt;root&gt;
     *   &lt;element-1&gt;value-1&lt;/element-1&gt;
     *   ...
     *   &lt;element-N&gt;value-N&lt;/element-N&gt;
     *  &lt;/root&gt;
     * </pre>
     * giving the map entries:
     * <pre>
     * element-1=value-1
     * ...
     * element-N=value-N
     * </pre>
     * The XML is flat with no attributes.
     */
    private final Map<String, String> _responseMap;

    /**
     * Obvoza AutoPay3 response Transaction Status:<br>
     *      <table><tr><td>0</td><td>SALE</td><td>Sale transaction</td></tr>
     *             <tr><td>1</td><td>INITIALIZE</td><td>Transaction, which cooperates with PxOrder&nbsp;Authorizeand&nbsp;Capture.</td></tr>
     *             <tr><td>2</td><td>CREDIT</td><td>Credit/refund transaction</td></tr>
     *             <tr><td>3</td><td>AUTHORIZE</td><td>Authorize transaction</td></tr>
     *             <tr><td>4</td><td>CANCEL</td><td>Cancel transaction</td></tr>
     *             <tr><td>5</td><td>FAILURE</td><td>Failed transaction</td></tr>
     *             <tr><td>6</td><td>CAPTURE</td><td>Capture transaction</td></tr>
     * </table>
     */
    public enum TransactionStatus
    {
        /**
         * The order of these values is load-bearing. getTransactionStatus uses the numeric status
         * as an index into values(), so code 0 maps to Sale and code 6 to Capture. Inserting or
         * reordering a value shifts every mapping. Unknown must stay last, so a code of 7 also
         * maps to Unknown.
         */
        Sale, Initialize, Credit, Authorize, Cancel, Failure, Capture, Unknown;
    };

    /**
     * Constructor. 
     * 
     * @param responseMap to get from SOAP reply.
     */
    public ObvozaResponse(final Map<String, String> responseMap)
    {
        // The map is kept as given, not copied. getValue returns null for every key when the map
        // is null.
        _responseMap = responseMap;
    }

    /**
     * Constructor. Pre-defined error in response map.
     * 
     * @param errorCode
     * @param errorDescription
     */
    public ObvozaResponse(final String errorCode, 
                             final String errorDescription)
    {
        // This map is mutable so the two error entries can be written. It holds only those two
        // keys.
        _responseMap = new HashMap<String, String>();
        _responseMap.put(ObvozaSoapDriver.ERROR_CODE, errorCode);
        _responseMap.put(ObvozaSoapDriver.ERROR_DESC, errorDescription);
    }

    /**
     * Get a Obvoza response key-value pair.
     * @param key for the response value.
     * @return the value of the response key.
     */
    public String getValue(final String key)
    {
        return _responseMap != null ? _responseMap.get(key) : null;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode()
    {
        return getValue(ObvozaSoapDriver.ERROR_CODE);
    }

    /**
     * @return true if it was an OK result from Obvoza.
     */
    public boolean isErrorCodeOK()
    {
        // If the errorCode was pre-defined, just return the error code. If an errorCode does not exists, 
        // check the walleTransactionStatusDesc value as wallet webservice does not have errorCode value. 
        if (getErrorCode() != null) {
            // Any non-null error code decides the result, even if a transactionStatusDesc entry is
            // also present.
            return ObvozaSoapDriver.ERROR_CODE_OK.equals(getErrorCode());
        } else {
            // The description is trimmed and never null, so it must equal ERROR_CODE_OK exactly,
            // apart from surrounding whitespace.
            return getWyWalletTransactionStatusDesc() != null && getWyWalletTransactionStatusDesc().equals(ObvozaSoapDriver.ERROR_CODE_OK); 
        }
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return getValue(ObvozaSoapDriver.ERROR_DESC);
    }

    /**
     * @return the agreementStatus
     */
    public String getAgreementStatus()
    {
        return getValue("agreementStatus");
    }

    /**
     * @return the balance
     */
    @Nullable
    public Double getBalanceMerchantCurrency()
    {
        // balanceMerchantCurrency is preferred over amount. The presence of the key is checked,
        // not its value.
        String doubleStr = "";
        if(_responseMap.containsKey("balanceMerchantCurrency")) {
            doubleStr = getValue("balanceMerchantCurrency");
        } else if(_responseMap.containsKey("amount")) {
            doubleStr = getValue("amount");
        }

        Double balance;
        try {
            // Values are in cents, and floor drops fractional cents. For example "12345.9" gives
            // 123.45, and "-50.5" gives -0.51. Only a NumberFormatException is turned into null;
            // other exceptions propagate.
            balance = GatewayUtils.parseDoubleExtended(doubleStr);
            // The soap values are in cents.
            balance = (Math.floor(balance) / 100);
         } catch(NumberFormatException nfe) { 
            balance = null; 
        }
        
        return balance;
    }
    
    /**
     * @return the agreementMaxAmount
     */
    @Nullable
    public Double getAgreementMaxAmount()
    {
        Double amount = null;
        // An absent maxAmount gives null, not zero.
        if (_responseMap.containsKey("maxAmount"))
        {
            String doubleStr = getValue("maxAmount");
            try
            {
               // Same cents rule as the balance: "99999" gives 999.99.
               amount = GatewayUtils.parseDoubleExtended(doubleStr);
               // The soap values are in cents.
               amount = Math.floor(amount) / 100;
            }
            catch (NumberFormatException nfe) 
            {
               amount = null;
            }
        }

        return amount;
    }

    /**
     * @return the merchantCurrency
     */
    @Nullable
    public String getMerchantCurrency()
    {
        // A blank or missing value becomes null.
        return StringUtils.trimToNull(getValue("currencyMerchant"));
    }

    /**
     * @return the orderRef
     */
    @Nullable
    public String getOrderRef()
    {
        return StringUtils.trimToNull(getValue("orderRef"));
    }

    /**
     * @return the dynamicReturnUrl
     */
    public String getDynamicReturnUrl()
    {
        // A missing value becomes "", never null.
        return StringUtils.trimToEmpty(getValue("redirectUrl"));
    }

    /**
     * @return the transactionStatus
     */
    public TransactionStatus getTransactionStatus()
    {
        try
        {
            // A missing value, a non-numeric value, a negative value or one above 7 all throw here
            // and end up as Unknown.
            int statusix = Integer.parseInt(getValue("transactionStatus"));
            //Assumes the status codes follow the enum order.
            return TransactionStatus.values()[statusix];
        }
        catch (Exception e)
        {
            return TransactionStatus.Unknown;
        }
    }

    /**
     * @return the Description
     */
    public String getWyWalletTransactionStatusDesc()
    {
    	// Never null; a missing value gives "".
    	return StringUtils.trimToEmpty(getValue("transactionStatusDesc"));
    }
    
    /**
     * @return the TransactionStatus
     */
    public String getWyWalletTransactionStatus()
    {
    	// This is the raw text, unlike getTransactionStatus, which maps it to the enum.
    	return StringUtils.trimToEmpty(getValue("transactionStatus"));
    }
    
    /**
     * @return the TransactionID
     */
    public String getWyWalletTransactionID()
    {
    	return StringUtils.trimToEmpty(getValue("transactionID"));
    }

    /**
     * @return the transactionNumber
     */
    @Nullable
    public String getTransactionNumber()
    {
        return StringUtils.trimToNull(getValue("transactionNumber"));
    }

    /**
     * @return the transactionErrorDescription
     */
    public String getTransactionErrorDescription()
    {
        return StringUtils.trimToEmpty(getValue("transactionErrorDescription"));
    }

    /**
     * @return the orderId. (wallet)
     */
    public String getOrderId()
    {
        return StringUtils.trimToEmpty(getValue("orderId"));
    }
    
    /** Get the entire response map */
    public Map<String, String> getResponseData()
    {
        // Returns the live map, so changes made by the caller are seen by every getter.
        return _responseMap;
    }
    
    /**
     * Convenience method to get response.
     */
    public String getResponseDataToString()
    {
        StringBuilder sb = new StringBuilder();
        // Entries are appended with no separator between them, in the map's own iteration order.
        _responseMap.forEach((key, value) -> sb.append("Key : ").append(key).append(" Value : ").append(value));
        return sb.toString();
    }
    
}
