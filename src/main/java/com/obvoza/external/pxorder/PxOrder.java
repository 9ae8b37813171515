/*
 * Builds a JAX-WS client service for the PxOrder namespace and hands out proxies for its
 * PxOrderSoap port. The WSDL is looked up once, at class loading, from the classpath. A failed
 * lookup is stored as an exception rather than thrown, so the class still loads. Only the
 * constructors without a URL read that stored result, and they throw it at that point.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxOrder", targetNamespace = "http://external.obvoza.com/PxOrder/", wsdlLocation = "wsdl/pxorder.wsdl")
public class PxOrder extends Service
{

    private final static URL PXORDER_WSDL_LOCATION;
    private final static WebServiceException PXORDER_EXCEPTION;
    private final static QName PXORDER_QNAME = new QName("http://external.obvoza.com/PxOrder/", "PxOrder");

    static
    {
        // A relative path resolves against this class's package, so the file must sit under the
        // same package path; the result is null when it is absent.
        PXORDER_WSDL_LOCATION = PxOrder.class.getResource("wsdl/pxorder.wsdl");
        WebServiceException e = null;
        if (PXORDER_WSDL_LOCATION == null)
        {
            e = new WebServiceException("Cannot find 'wsdl/pxorder.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Keeping the failure in a final field lets initialization finish, and the same exception
        // object is rethrown on each later default construction.
        PXORDER_EXCEPTION = e;
    }

    public PxOrder()
    {
        super(__getWsdlLocation(), PXORDER_QNAME);
    }

    public PxOrder(WebServiceFeature... features)
    {
        super(__getWsdlLocation(), PXORDER_QNAME, features);
    }

    /**
     * Uses the caller's URL and never consults the bundled-resource check, so it works even when
     * that resource is missing.
     */
    public PxOrder(URL wsdlLocation)
    {
        super(wsdlLocation, PXORDER_QNAME);
    }

    public PxOrder(URL wsdlLocation, WebServiceFeature... features)
    {
        super(wsdlLocation, PXORDER_QNAME, features);
    }

    public PxOrder(URL wsdlLocation, QName serviceName)
    {
        super(wsdlLocation, serviceName);
    }

    public PxOrder(URL wsdlLocation, QName serviceName, WebServiceFeature... features)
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
     * Used by the default constructors: it throws the stored exception if the lookup failed and
     * otherwise returns the found URL.
     */
    private static URL __getWsdlLocation()
    {
        if (PXORDER_EXCEPTION != null)
        {
            throw PXORDER_EXCEPTION;
        }
        return PXORDER_WSDL_LOCATION;
    }

}
