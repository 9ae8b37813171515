/*
 * Calls two PaymentService operations, GetMSISDNInfo and Purchase3, and flattens their typed
 * replies into the string map that ObvozaResponse wraps. Each request is a wrapper holding a
 * header (acquirer, agreement, timestamp, postback timeout), a request body and a footer. The
 * footer's MAC is getHashSHA1 over selected fields followed by the shared secret. Both methods use
 * one timestamp for header and MAC, retry the call up to _maxTries times with _sleepMs between
 * attempts, and return null when no attempt produced a reply. convertMap turns bean properties
 * into map entries, and the reply's status fields are then merged over the body's fields.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.map.AccountInfo2;
import com.obvoza.map.Footer;
import com.obvoza.map.GetMSISDNInfoRequest;
import com.obvoza.map.GetMSISDNInfoRequestWrapper;
import com.obvoza.map.GetMSISDNInfoResp;
import com.obvoza.map.GetMSISDNInfoResponseWrapper;
import com.obvoza.map.Header2;
import com.obvoza.map.MapClientIdEnum;
import com.obvoza.map.PaymentService;
import com.obvoza.map.PurchaseRequestWrapper3;
import com.obvoza.map.PurchaseResponseWrapper3;
import com.obvoza.map.SalesRequest3;
import com.obvoza.map.SalesResp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PxWyWalletHelper {
    private static final Logger logger = LoggerFactory.getLogger(PxWyWalletHelper.class);

    private final ObvozaSoapDriver _driver;
    private final PaymentService _pxSoap;
    private final int _sleepMs;
    private final int _maxTries;

    /**
     * Appended as the last term of every MAC input; it is never set as a request field of its own.
     */
    private final String _sharedSecret;

    /**
     * Default values for callers of getMSISDNInfo and purchase3; no method in this class reads
     * them.
     */
    public static final int DEFAULT_POSTBACK_TIMEOUT = 0;

    public static final int DEFAULT_VAT = 0;

    public static final int DEFAULT_GET_DELIVERYADDRESS = 0;

    public static final int DEFAULT_PAYMENT_TERMS = 0;

    public static final String DEFAULT_PRODUCTID = "0";

    public PxWyWalletHelper(
            ObvozaSoapDriver driver,
            int sleepMs,
            int maxTries,
            String sharedSecret
    ){
        _driver = driver;
        // Only the PaymentService stub is taken from the driver and kept for all calls.
        _pxSoap = _driver.getPxWyWallet();
        _sleepMs = sleepMs;
        _maxTries = maxTries;
        _sharedSecret = sharedSecret;
    }

    public ObvozaResponse getMSISDNInfo(
            String acquirerID,
            String agreementID,
            String msisdn,
            int postbackTimeout
    ){
        AccountInfo2 response = null;
        // One timestamp feeds both the MAC and the header's transmission time, so the two always
        // agree.
        String time = getCurrentTimeStamp();

        // MAC input order is acquirerID, agreementID, time, postbackTimeout, msisdn and then the
        // shared secret, with no separators.
        String hash = getHashSHA1(
                acquirerID + agreementID + time + postbackTimeout + msisdn + _sharedSecret
        );
        GetMSISDNInfoRequestWrapper getMSISDNInfoRequestWrapper = new GetMSISDNInfoRequestWrapper();

        GetMSISDNInfoRequest getMSISDNInfoRequest = new GetMSISDNInfoRequest();
        getMSISDNInfoRequest.setMSISDN(msisdn);

        Header2 header2 = new Header2();
        header2.setAcquirerID(acquirerID);
        header2.setAgreementID(agreementID);
        header2.setTransmissionTime(time);
        header2.setPostbackTimeout(postbackTimeout);

        Footer footer = new Footer();
        footer.setMAC(hash);

        getMSISDNInfoRequestWrapper.setHeader(header2);
        getMSISDNInfoRequestWrapper.setFooter(footer);
        getMSISDNInfoRequestWrapper.setRequest(getMSISDNInfoRequest);

        GetMSISDNInfoResponseWrapper responseWrapper = null;
        logger.debug(" Input Request for getMSISDNInfo : {}", getMSISDNInfoRequestWrapper);

        // The same retry scheme as in the PxOrder wrapper: the first attempt runs at once, each
        // later one sleeps _sleepMs first, and the first reply that does not throw ends the loop.
        for (int i = 1; i <= _maxTries; i++){
            try{
                if(i != 1){
                    Thread.sleep(_sleepMs);
                }

                responseWrapper = _pxSoap.getMSISDNInfo(getMSISDNInfoRequestWrapper);

                break;
            } catch (InterruptedException ie) {
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): Interrupt exception in PxWyWalletHelper.getMSISDNInfo: " + ie.getMessage());
                logger.error("Attempt {}: Interrupt exception in PxWyWalletHelper.getMSISDNInfo: ", i, ie);
                Thread.currentThread().interrupt();
            } catch (Exception ex){
                logger.error("Attempt {}: exception in PxWyWalletHelper.getMSISDNInfo: ", i, ex);
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxWyWalletHelper.getMSISDNInfo: " + ex.getMessage());
            }
        }

        // null means every attempt threw or _maxTries was below one, so callers get null rather
        // than an empty response.
        if(responseWrapper == null) return null;

        GetMSISDNInfoResp getMSISDNInfoResp = responseWrapper.getResponse();
        // Accounts are considered only when the transaction status equals 0 and a response body
        // exists; otherwise the result holds only status fields.
        if (responseWrapper.getStatus().getTransactionStatus() == 0 && getMSISDNInfoResp != null) {
            List<AccountInfo2> accounts = getMSISDNInfoResp.getAccounts();
            // Sorts the list returned by getAccounts in place by ascending priority.
            accounts.sort(Comparator.comparing(AccountInfo2::getPrio));

            // pick the first account by priority that has a positive amount
            for (AccountInfo2 accountInfo2 : accounts) {
                // An account with prio 1 and amount 0 is skipped in favour of a later one with
                // prio 2 and amount 100. If no account has an amount above zero, response stays
                // null.
                if (accountInfo2.getAmount() > 0) {
                    response = accountInfo2;
                    break;
                }
            }
        }
        // Starts from an empty mutable map so that the status merge below works even when no
        // account was chosen.
        Map<String, String> accountInfo2 = new HashMap<>();
        if(response != null)
            accountInfo2 = convertMap(new BeanMap(response));
        Map<String, String> status = convertMap(new BeanMap(responseWrapper.getStatus()));
        // putAll lets status properties overwrite account properties that share a key name.
        accountInfo2.putAll(status);
        return new ObvozaResponse(accountInfo2);

    }


    public ObvozaResponse purchase3(String acquirerID, String agreementID, int postbackTimeOut, int amount, int vat, String currency, String ClientID, String orderId, String productId, String description, Integer paymentTerms, int deliveryAddress){

        String transmissionTime = getCurrentTimeStamp();

        Header2 header2 = new Header2();
        header2.setAcquirerID(acquirerID);
        header2.setAgreementID(agreementID);
        header2.setTransmissionTime(transmissionTime);
        header2.setPostbackTimeout(postbackTimeOut);

        Footer footer = new Footer();

        // Covers header fields, sale fields and the shared secret. transmissionTime appears twice
        // because it is sent both as the header time and as the reconciliation time. The client id
        // type enters as the enum's value() string, and a null paymentTerms becomes the text null.
        String hash = getHashSHA1(acquirerID + agreementID + transmissionTime + amount + vat + currency + MapClientIdEnum.ACCOUNT_NUMBER.value() + ClientID + orderId + transmissionTime + productId + description + paymentTerms + deliveryAddress + _sharedSecret);

        footer.setMAC(hash);

        SalesRequest3 saleRequest3 = new SalesRequest3();

        saleRequest3.setGetDeliveryAddress(deliveryAddress);
        saleRequest3.setAmount(amount);
        saleRequest3.setVatAmount(vat);
        saleRequest3.setCurrencyISOString(currency);
        saleRequest3.setClientIdType(MapClientIdEnum.ACCOUNT_NUMBER); //set client_id_type as ACCOUNT_NUMBER only
        saleRequest3.setClientId(ClientID);
        saleRequest3.setOrderId(orderId);
        saleRequest3.setReconciliationTime(transmissionTime);
        saleRequest3.setProductId(productId);
        saleRequest3.setDescription(description);
        saleRequest3.setPaymentTerms(paymentTerms);


        PurchaseRequestWrapper3 purchaseRequestWrapper3 = new PurchaseRequestWrapper3();
        purchaseRequestWrapper3.setRequest(saleRequest3);
        purchaseRequestWrapper3.setHeader(header2);
        purchaseRequestWrapper3.setFooter(footer);

        PurchaseResponseWrapper3 purchaseResponseWrapper3 = null;
        for (int i = 1; i <= _maxTries; i++){
            try{
                if(i != 1){
                    Thread.sleep(_sleepMs);
                }

                purchaseResponseWrapper3 = _pxSoap.purchase3(purchaseRequestWrapper3);

                break;
            } catch (InterruptedException ie) {
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): Interrupt exception in PxWyWalletHelper.purchase3: " + ie.getMessage());
                logger.error("Attempt {}: Interrupt exception in PxWyWalletHelper.purchase3: ", i, ie);
                Thread.currentThread().interrupt();
            } catch (Exception ex){
                logger.error("Attempt {}: exception in PxWyWalletHelper.purchase3: ", i, ex);
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxWyWalletHelper.purchase3: " + ex.getMessage());
            }
        }

        // Returns null under the same condition as getMSISDNInfo: no attempt returned a reply.
        if(purchaseResponseWrapper3 == null) return null;

        SalesResp salesResp = purchaseResponseWrapper3.getResponse();
        Map<String, String> salesRespMap = new HashMap<>();
        if(salesResp != null)
            salesRespMap = convertMap(new BeanMap(salesResp));
        // Status properties are merged last, so they win over sale response properties with the
        // same name.
        Map<String, String> status = convertMap(new BeanMap(purchaseResponseWrapper3.getStatus()));
        salesRespMap.putAll(status);
        return new ObvozaResponse(salesRespMap);

    }

    public static String getCurrentTimeStamp() {
        // Formats the current time in the JVM default time zone. A new SimpleDateFormat is created
        // per call because that class keeps mutable state and is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Keeps only entries whose value is a String or an Integer, turning each Integer into its
     * decimal text. Null values and other types, such as the class entry a BeanMap exposes or Long
     * properties, are dropped. Keys are cast to String, which holds for the property names a
     * BeanMap produces.
     */
    public Map<String, String> convertMap(Map<Object, Object> map){
        Map<String, String> newMap = new HashMap<>();

        for(Map.Entry<Object, Object> entry : map.entrySet()){

                if(entry.getValue() instanceof String){
                    newMap.put((String)entry.getKey(),(String) entry.getValue());
                }
                if(entry.getValue() instanceof Integer){
                    newMap.put((String)entry.getKey(),entry.getValue().toString());
                }
        }
        return newMap;
    }

    /**
     * Base64 of the SHA1 digest, keeping only its first half.
     */
    public String getHashSHA1(String data){
        String sResp = null;
        try {
            MessageDigest SHA1 = MessageDigest.getInstance("SHA1");
            SHA1.update(data.getBytes(StandardCharsets.UTF_8));
            byte[] result = SHA1.digest();

            String hash = new String(Base64.getEncoder().encode(result));

            // A SHA-1 digest is 20 bytes, which Base64 turns into 28 characters ending in one
            // padding character, so the first 14 characters are kept.
            sResp = hash.substring(0, hash.length() / 2);

            SHA1.reset();

        } catch (NoSuchAlgorithmException e) {
            // If SHA1 is unavailable, the error is logged and null is returned, and the callers
            // put that null into the footer MAC.
            logger.error("Failed to create SHA1 hash for obvoza params", e);
        }
        return sResp;
    }
}
