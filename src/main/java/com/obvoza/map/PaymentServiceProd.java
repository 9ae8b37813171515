/*
 * Builds a JAX-WS client for the service named PaymentServiceProd, whose port PaymentServicePort
 * is typed as the PaymentService interface. A static initializer looks up the bundled WSDL once,
 * when the class loads. The constructors without a URL pass that location to Service, while those
 * taking a URL skip the lookup. Callers construct the service and then call getPaymentServicePort
 * to get a proxy on which operations are invoked.
 */
package com.obvoza.map;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PaymentServiceProd", targetNamespace = "http://map.obvoza.com/", wsdlLocation = "wsdl/PaymentService.wsdl")
public class PaymentServiceProd
    extends Service
{

    private final static URL PAYMENTSERVICEPROD_WSDL_LOCATION;
    private final static WebServiceException PAYMENTSERVICEPROD_EXCEPTION;
    private final static QName PAYMENTSERVICEPROD_QNAME = new QName("http://map.obvoza.com/", "PaymentServiceProd");

    static {
        // The relative path resolves against this class's package, so the file must sit at
        // com/obvoza/map/wsdl/PaymentService.wsdl on the classpath; getResource returns null
        // rather than throwing when it is absent.
        PAYMENTSERVICEPROD_WSDL_LOCATION = PaymentServiceProd.class.getResource("wsdl/PaymentService.wsdl");
        WebServiceException e = null;
        // A missing WSDL is recorded here instead of thrown, so class loading still succeeds and
        // the URL-taking constructors stay usable.
        if (PAYMENTSERVICEPROD_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/PaymentService.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PAYMENTSERVICEPROD_EXCEPTION = e;
    }

    public PaymentServiceProd() {
        // Throws the stored WebServiceException before Service is built if the bundled WSDL was
        // not found.
        super(__getWsdlLocation(), PAYMENTSERVICEPROD_QNAME);
    }

    public PaymentServiceProd(WebServiceFeature... features) {
        super(__getWsdlLocation(), PAYMENTSERVICEPROD_QNAME, features);
    }

    public PaymentServiceProd(URL wsdlLocation) {
        super(wsdlLocation, PAYMENTSERVICEPROD_QNAME);
    }

    public PaymentServiceProd(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PAYMENTSERVICEPROD_QNAME, features);
    }

    public PaymentServiceProd(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PaymentServiceProd(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PaymentService
     */
    @WebEndpoint(name = "PaymentServicePort")
    public PaymentService getPaymentServicePort() {
        // The port QName must match a port declared under this service in the WSDL, otherwise
        // getPort fails with a WebServiceException.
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
        if (PAYMENTSERVICEPROD_EXCEPTION!= null) {
            throw PAYMENTSERVICEPROD_EXCEPTION;
        }
        return PAYMENTSERVICEPROD_WSDL_LOCATION;
    }

}
