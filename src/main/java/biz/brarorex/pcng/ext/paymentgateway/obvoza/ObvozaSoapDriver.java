/*
 * Creates the JAX-WS services for four SOAP endpoints, each in a test and a production variant,
 * once per class load from WSDL files bundled beside the generated client classes, and attaches a
 * payload logger to each. An instance holds the request key and a fixed environment, and its
 * getters hand out a port from the matching service set. Callers sign a request by passing its
 * concatenated parameters to getHash and turn the raw XML reply into a flat map with
 * parseResponse. That map always carries an errorCode entry, so a missing, empty or unparseable
 * reply reads as an error.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.util.SOAPLogMessageHandler;

import com.obvoza.external.pxagreement.PxAgreement;
import com.obvoza.external.pxagreement.PxAgreementSoap;
import com.obvoza.external.pxclient.PxClient;
import com.obvoza.external.pxclient.PxClientSoap;
import com.obvoza.external.pxorder.PxOrder;
import com.obvoza.external.pxorder.PxOrderSoap;
import com.obvoza.map.PaymentService;

import jakarta.xml.ws.Service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * ObvozaSoapDriver is a simple wrapper which daisy-chains hashes contents before
 * appending the encryption key.
 */
public class ObvozaSoapDriver
{
    /**
     * Obvoza environment enumeration. Specifies which Obvoza environment is to be
     * used.
     */
    public enum ObvozaEnvironment
    {
        Test, Production
    }

    // Obvoza error codes and descriptions
    public static final String ERROR_CODE = "errorCode";
    /**
     * Value of the errorCode entry that marks success; ObvozaResponse compares against it exactly,
     * so case and spacing matter.
     */
    public static final String ERROR_CODE_OK = "OK";
    public static final String ERROR_DESC = "description";

    // Obvoza test web service endpoints.
    private static final Service clientServiceTest;
    private static final Service orderServiceTest;
    private static final Service agreementServiceTest;
    private static final Service wyWalletServiceTest;

    // Obvoza production web service endpoints.
    private static final Service clientServiceProduction;
    private static final Service orderServiceProduction;
    private static final Service agreementServiceProduction;
    private static final Service wyWalletServiceProduction;

    private static final Logger logger = LoggerFactory.getLogger(ObvozaSoapDriver.class);

    private final String _encryptionKey;

    private final ObvozaEnvironment _env;

    /**
     * Initialise static Obvoza clients.
     */
    static
    {
        // Load test client + production client.
        URL clientWsdlURL = PxClient.class.getResource("pxclient.wsdl");

        // Test and production share one WSDL and differ only in the service QName's local part; if
        // the WSDL lacks either name, Service.create throws and the class fails to initialise.
        clientServiceTest = 
            addLogger(Service.create(clientWsdlURL, new QName("http://external.obvoza.com/PxClient/", "PxClientTest")));
        clientServiceProduction = 
            addLogger(Service.create(clientWsdlURL, new QName("http://external.obvoza.com/PxClient/", "PxClient")));

        // Load test order + production order.
        URL orderWsdlURL = PxOrder.class.getResource("pxorder.wsdl");

        orderServiceTest = addLogger(Service.create(orderWsdlURL,
                                                    new QName("http://external.obvoza.com/PxOrder/", "PxOrderTest")));
        orderServiceProduction = addLogger(Service.create(orderWsdlURL,
                                                          new QName("http://external.obvoza.com/PxOrder/", "PxOrder")));

        // Load test agreement + production agreement.
        URL agreementWsdlURL = PxAgreement.class.getResource("pxagreement.wsdl");

        agreementServiceTest = 
            addLogger(Service.create(agreementWsdlURL,
                                     new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementTest")));
        agreementServiceProduction = 
            addLogger(Service.create(agreementWsdlURL,
                                     new QName("http://external.obvoza.com/PxAgreement/", "PxAgreement")));

        // Load test wallet  + production wallet.
        URL wyWalletWsdlURL = PaymentService.class.getResource("PaymentService.wsdl");

        wyWalletServiceTest = 
            addLogger(Service.create(wyWalletWsdlURL,
                                     new QName("http://map.obvoza.com/", "PaymentServiceTest")));
        wyWalletServiceProduction = 
            addLogger(Service.create(wyWalletWsdlURL,
                                     new QName("http://map.obvoza.com/", "PaymentServiceProd")));
    }

    /**
     * Installs payload logger,
     * 
     * @param svc the service instance
     * @return the provided service, for convenience
     */
    private static Service addLogger(Service svc) 
    {
        return SOAPLogMessageHandler.attachPayloadLogger(svc, Service.class);
    }

    /**
     * Constructor
     * @param encryptionKey
     */
    public ObvozaSoapDriver(final String encryptionKey, ObvozaEnvironment environment)
    {
        _encryptionKey = encryptionKey;
        // Fixed for the life of the instance; the port getters treat only Test as the test
        // environment, so any other value, including null, selects production.
        _env = environment;
    }

    /**
     * @return the Obvoza Soap client
     */
    public PxClientSoap getPxClient()
    {
        // Each call asks the shared static service for a port; the helper classes call this once
        // in their constructors and keep the result.
        return _env == ObvozaEnvironment.Test ? clientServiceTest.getPort(PxClientSoap.class) : 
                                               clientServiceProduction.getPort(PxClientSoap.class);
    }

    /**
     * @return the Obvoza Soap order service.
     */
    public PxOrderSoap getPxOrder()
    {
        return _env == ObvozaEnvironment.Test ? orderServiceTest.getPort(PxOrderSoap.class) : 
                                               orderServiceProduction.getPort(PxOrderSoap.class);
    }

    /**
     * @return the Obvoza Soap agreement service.
     */
    public PxAgreementSoap getPxAgreement()
    {
        return _env == ObvozaEnvironment.Test ? agreementServiceTest.getPort(PxAgreementSoap.class) : 
                                               agreementServiceProduction.getPort(PxAgreementSoap.class);
    }
    
    /**
     * @return the Obvoza Soap Wallet service.
     */
    public PaymentService getPxWyWallet()
    {
        return _env == ObvozaEnvironment.Test ? wyWalletServiceTest.getPort(PaymentService.class) : 
                                               wyWalletServiceProduction.getPort(PaymentService.class);
    }
    
    /**
     * @param data
     * @return MD5 hash of input data concatenated with encryption key.
     */
    public String getHash(final String data)
    {
        StringBuilder sb = new StringBuilder();

        try
        {
            // Every Java platform must provide MD5, so the catch below is not expected to run; if
            // it did, the builder would stay empty and an empty string would be returned.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data.getBytes());
            // update feeds the request data, and digest(key) adds the key bytes and finishes, so
            // the result is MD5(data followed by key). Both strings are encoded with the platform
            // default charset.
            byte[] result = md5.digest(_encryptionKey.getBytes());

            for (byte b : result)
            {
                // Integer.toHexString sign-extends negative bytes, so 0xAB arrives as ffffffab and
                // keeping the last two characters gives ab, while 0x0A arrives as a and gets a
                // leading zero, giving 0a. Each byte thus becomes exactly two lowercase hex
                // digits, 32 in all.
                String s = Integer.toHexString(b);

                int length = s.length();
                if (length >= 2)
                {
                    sb.append(s, length - 2, length);
                }
                else
                {
                    sb.append("0");
                    sb.append(s);
                }
            }

            md5.reset();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Only logged; the caller still gets a string, here an empty one, and sends it as the
            // hash.
            logger.error("Failed to crate md5 hash for obvoza param data", e);
        }

        return sb.toString();
    }

    /**
     * Parse the response from Obvoza to extract key value pairs.
     * 
     * @param response from obvoza
     * @return map of key value pairs
     */
    public Map<String, String> parseResponse(final String response)
    {
        // Every path returns this map with an errorCode entry: a preset one for a null reply, the
        // one read from the XML, or Error_EmptyResponse.
        final Map<String, String> resultmap = new HashMap<String, String>();

        if (response == null)
        {
            resultmap.put(ERROR_CODE, "Error_NoResponse");
            resultmap.put(ERROR_DESC, "No response received from Obvoza");
            return resultmap;
        }

        // Flattens the document: each element's text is stored under its tag name, so nesting is
        // lost and a repeated tag keeps only its last value.
        DefaultHandler handler = new DefaultHandler()
        {
            String _currentElem = null;
            boolean _continued = false;

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes)
            {
                _currentElem = qName;
                // Resetting the flag makes a repeated element overwrite, rather than extend, the
                // earlier value.
                _continued = false;
            }

            @Override
            public void endElement(String uri, String localName, String qName)
            {
                // Text after a closing tag, such as whitespace between siblings, is dropped
                // because no element is current; text right after the root's opening tag is still
                // stored under the root's name.
                _currentElem = null;
            }

            @Override
            public void characters(char ch[], int start, int length)
            {
                if (_currentElem != null)
                {
                    String chunk = new String(ch, start, length);
                    // A SAX parser may split one text node over several calls, for example around
                    // an entity reference; the flag joins the pieces, so A&amp;B delivered as A,
                    // &, B ends as A&B.
                    if (_continued)
                    {
                        chunk = resultmap.get(_currentElem) + chunk;
                    }
                    resultmap.put(_currentElem, chunk);
                    _continued = true;
                }
            }
        };

        try
        {
            XMLReader xr = XMLReaderFactory.createXMLReader();
            // Do not resolve external entities in the response.
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xr.setContentHandler(handler);

            ByteArrayInputStream strm = new ByteArrayInputStream(response.getBytes());
            xr.parse(new InputSource(strm));
        }
        catch (IOException e)
        {
            // Parse failures are only logged; entries read before the error stay in the map, and
            // the check below decides whether an error code is added.
            logger.error("IOException on parsing Obvoza response: {}, error: {}", response, e.getMessage());
        }
        catch (SAXException e)
        {
            logger.error("SAXException on parsing Obvoza response: {}, error: {}", response, e.getMessage());
        }

        // A reply that parsed without an errorCode, or failed before reaching it, is marked
        // Error_EmptyResponse; a reply that carried its own errorCode keeps it.
        if (!resultmap.containsKey(ERROR_CODE))
        {
            resultmap.put(ERROR_CODE, "Error_EmptyResponse");
            resultmap.put(ERROR_DESC, "Empty response received from Obvoza");
        }

        return resultmap;
    }
}
