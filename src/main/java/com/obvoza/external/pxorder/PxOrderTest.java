/*
 * Builds a second JAX-WS client for the same namespace and the same bundled WSDL file as PxOrder,
 * but under the service name PxOrderTest. It returns proxies for the same PxOrderSoap port
 * interface. Loading the resource and deferring the failure work as in PxOrder, with separate
 * static fields. Callers can therefore pick between the two services while sharing one port type.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxOrderTest", targetNamespace = "http://external.obvoza.com/PxOrder/", wsdlLocation = "wsdl/pxorder.wsdl")
public class PxOrderTest extends Service
{

    private final static URL PXORDERTEST_WSDL_LOCATION;
    private final static WebServiceException PXORDERTEST_EXCEPTION;
    /**
     * This is the only value that differs from PxOrder, and JAX-WS looks this service name up in
     * the WSDL when the service is built.
     */
    private final static QName PXORDERTEST_QNAME = new QName("http://external.obvoza.com/PxOrder/", "PxOrderTest");

    static
    {
        // Loads the same file as PxOrder. Each class performs its own lookup, so each can fail on
        // its own.
        PXORDERTEST_WSDL_LOCATION = PxOrderTest.class.getResource("wsdl/pxorder.wsdl");
        WebServiceException e = null;
        if (PXORDERTEST_WSDL_LOCATION == null)
        {
            e = new WebServiceException("Cannot find 'wsdl/pxorder.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PXORDERTEST_EXCEPTION = e;
    }

    public PxOrderTest()
    {
        super(__getWsdlLocation(), PXORDERTEST_QNAME);
    }

    public PxOrderTest(WebServiceFeature... features)
    {
        super(__getWsdlLocation(), PXORDERTEST_QNAME, features);
    }

    public PxOrderTest(URL wsdlLocation)
    {
        super(wsdlLocation, PXORDERTEST_QNAME);
    }

    public PxOrderTest(URL wsdlLocation, WebServiceFeature... features)
    {
        super(wsdlLocation, PXORDERTEST_QNAME, features);
    }

    /**
     * The caller picks both the document and the service name, so PXORDERTEST_QNAME is not used
     * here.
     */
    public PxOrderTest(URL wsdlLocation, QName serviceName)
    {
        super(wsdlLocation, serviceName);
    }

    public PxOrderTest(URL wsdlLocation, QName serviceName, WebServiceFeature... features)
    {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return returns PxOrderSoap
     */
    @WebEndpoint(name = "PxOrderSoap")
    public PxOrderSoap getPxOrderSoap()
    {
        // The port QName matches the one PxOrder uses, so both services yield the same proxy
        // interface.
        return super.getPort(new QName("http://external.obvoza.com/PxOrder/", "PxOrderSoap"), PxOrderSoap.class);
    }

    /**
     *
     * @param features A list of {@link WebServiceFeature} to configure on the
     * proxy. Supported features not in the <code>features</code> parameter will
     * have their default values.
     * @return returns PxOrderSoap
     */
    @WebEndpoint(name = "PxOrderSoap")
    public PxOrderSoap getPxOrderSoap(WebServiceFeature... features)
    {
        return super.getPort(new QName("http://external.obvoza.com/PxOrder/", "PxOrderSoap"), PxOrderSoap.class, features);
    }

    /**
     * Throws the exception stored by the static block when the resource was missing and otherwise
     * returns the URL found there.
     */
    private static URL __getWsdlLocation()
    {
        if (PXORDERTEST_EXCEPTION != null)
        {
            throw PXORDERTEST_EXCEPTION;
        }
        return PXORDERTEST_WSDL_LOCATION;
    }

}
