/*
 * Builds the JAX-WS service handle for the PxClient SOAP service and hands out PxClientSoap
 * proxies. Class initialization looks up the bundled WSDL once. The no-URL constructors pass that
 * location to Service, while the URL-taking constructors use the caller's location instead.
 * Proxies come from getPxClientSoap, which asks the service for its PxClientSoap port.
 */
package com.obvoza.external.pxclient;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxClient", targetNamespace = "http://external.obvoza.com/PxClient/", wsdlLocation = "wsdl/pxclient.wsdl")
public class PxClient
    extends Service
{

    private final static URL PXCLIENT_WSDL_LOCATION;
    private final static WebServiceException PXCLIENT_EXCEPTION;
    private final static QName PXCLIENT_QNAME = new QName("http://external.obvoza.com/PxClient/", "PxClient");

    static {
        // A relative path passed to getResource resolves against this class's package, so the file
        // is sought at com/obvoza/external/pxclient/wsdl/pxclient.wsdl on the classpath; null
        // means it was not found.
        PXCLIENT_WSDL_LOCATION = PxClient.class.getResource("wsdl/pxclient.wsdl");
        WebServiceException e = null;
        // A missing resource does not fail class loading; the exception is stored and thrown
        // later, so constructors given an explicit URL still work.
        if (PXCLIENT_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/pxclient.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PXCLIENT_EXCEPTION = e;
    }

    public PxClient() {
        super(__getWsdlLocation(), PXCLIENT_QNAME);
    }

    public PxClient(WebServiceFeature... features) {
        super(__getWsdlLocation(), PXCLIENT_QNAME, features);
    }

    public PxClient(URL wsdlLocation) {
        super(wsdlLocation, PXCLIENT_QNAME);
    }

    public PxClient(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PXCLIENT_QNAME, features);
    }

    public PxClient(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PxClient(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PxClientSoap
     */
    @WebEndpoint(name = "PxClientSoap")
    public PxClientSoap getPxClientSoap() {
        // The port QName has to match a port declared in the WSDL for getPort to find its binding
        // and address.
        return super.getPort(new QName("http://external.obvoza.com/PxClient/", "PxClientSoap"), PxClientSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PxClientSoap
     */
    @WebEndpoint(name = "PxClientSoap")
    public PxClientSoap getPxClientSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://external.obvoza.com/PxClient/", "PxClientSoap"), PxClientSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same stored exception instance is thrown on every call, so its stack trace points at
        // class initialization rather than at the constructor that failed.
        if (PXCLIENT_EXCEPTION!= null) {
            throw PXCLIENT_EXCEPTION;
        }
        return PXCLIENT_WSDL_LOCATION;
    }

}
