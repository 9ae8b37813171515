/*
 * Builds a JAX-WS client for the service named PaymentServiceTest, loading the same
 * PaymentService.wsdl as PaymentServiceProd and differing only in the service QName. A static
 * initializer resolves the bundled WSDL once, when the class loads. The constructors without a URL
 * pass that location to Service, while those taking a URL bypass it. Callers construct the
 * service, then call getPaymentServicePort to obtain a proxy for invoking operations.
 */
package com.obvoza.map;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PaymentServiceTest", targetNamespace = "http://map.obvoza.com/", wsdlLocation = "wsdl/PaymentService.wsdl")
public class PaymentServiceTest
    extends Service
{

    private final static URL PAYMENTSERVICETEST_WSDL_LOCATION;
    private final static WebServiceException PAYMENTSERVICETEST_EXCEPTION;
    private final static QName PAYMENTSERVICETEST_QNAME = new QName("http://map.obvoza.com/", "PaymentServiceTest");

    static {
        // The path resolves relative to this class's package, so the file must be at
        // com/obvoza/map/wsdl/PaymentService.wsdl on the classpath; a missing resource yields null
        // here rather than an exception.
        PAYMENTSERVICETEST_WSDL_LOCATION = PaymentServiceTest.class.getResource("wsdl/PaymentService.wsdl");
        WebServiceException e = null;
        // Failure is stored rather than thrown, so the class still loads and callers can supply
        // their own WSDL URL.
        if (PAYMENTSERVICETEST_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/PaymentService.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PAYMENTSERVICETEST_EXCEPTION = e;
    }

    public PaymentServiceTest() {
        // Throws the stored WebServiceException before Service is built if the bundled WSDL was
        // not found.
        super(__getWsdlLocation(), PAYMENTSERVICETEST_QNAME);
    }

    public PaymentServiceTest(WebServiceFeature... features) {
        super(__getWsdlLocation(), PAYMENTSERVICETEST_QNAME, features);
    }

    public PaymentServiceTest(URL wsdlLocation) {
        super(wsdlLocation, PAYMENTSERVICETEST_QNAME);
    }

    public PaymentServiceTest(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PAYMENTSERVICETEST_QNAME, features);
    }

    public PaymentServiceTest(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PaymentServiceTest(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PaymentService
     */
    @WebEndpoint(name = "PaymentServicePort")
    public PaymentService getPaymentServicePort() {
        // The port QName must match a port declared under the PaymentServiceTest service in the
        // WSDL, otherwise getPort fails with a WebServiceException.
        return super.getPort(new QName("http://map.obvoza.com/", "PaymentServicePort"), PaymentService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PaymentService
     */
    @WebEndpoint(name = "PaymentServicePort")
    public PaymentService getPaymentServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://map.obvoza.com/", "PaymentServicePort"), PaymentService.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same exception instance is rethrown on every failed construction.
        if (PAYMENTSERVICETEST_EXCEPTION!= null) {
            throw PAYMENTSERVICETEST_EXCEPTION;
        }
        return PAYMENTSERVICETEST_WSDL_LOCATION;
    }

}
