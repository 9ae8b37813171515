/*
 * Builds a JAX-WS service handle for the service named PxClientTest, in the same namespace as
 * PxClient. It reads the same wsdl/pxclient.wsdl resource and hands out proxies for the same
 * PxClientSoap port, so only the service QName differs. Class initialization resolves the WSDL
 * location once. The no-URL constructors depend on that lookup having succeeded, while the
 * URL-taking constructors ignore it.
 */
package com.obvoza.external.pxclient;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxClientTest", targetNamespace = "http://external.obvoza.com/PxClient/", wsdlLocation = "wsdl/pxclient.wsdl")
public class PxClientTest
    extends Service
{

    private final static URL PXCLIENTTEST_WSDL_LOCATION;
    private final static WebServiceException PXCLIENTTEST_EXCEPTION;
    private final static QName PXCLIENTTEST_QNAME = new QName("http://external.obvoza.com/PxClient/", "PxClientTest");

    static {
        // The relative path is resolved inside this class's package, giving
        // com/obvoza/external/pxclient/wsdl/pxclient.wsdl; null means the resource is absent.
        PXCLIENTTEST_WSDL_LOCATION = PxClientTest.class.getResource("wsdl/pxclient.wsdl");
        WebServiceException e = null;
        // Instead of throwing during static initialization, the error is kept so only the
        // constructors that rely on the bundled WSDL fail.
        if (PXCLIENTTEST_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/pxclient.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PXCLIENTTEST_EXCEPTION = e;
    }

    public PxClientTest() {
        // The default service QName PxClientTest has to exist in the loaded WSDL, or the Service
        // constructor will reject it.
        super(__getWsdlLocation(), PXCLIENTTEST_QNAME);
    }

    public PxClientTest(WebServiceFeature... features) {
        super(__getWsdlLocation(), PXCLIENTTEST_QNAME, features);
    }

    public PxClientTest(URL wsdlLocation) {
        super(wsdlLocation, PXCLIENTTEST_QNAME);
    }

    public PxClientTest(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PXCLIENTTEST_QNAME, features);
    }

    public PxClientTest(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PxClientTest(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PxClientSoap
     */
    @WebEndpoint(name = "PxClientSoap")
    public PxClientSoap getPxClientSoap() {
        // The port QName has to name a port in the WSDL for getPort to find its binding.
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
        // Every failing call rethrows this one instance, created during class initialization, so
        // its stack trace does not show the caller.
        if (PXCLIENTTEST_EXCEPTION!= null) {
            throw PXCLIENTTEST_EXCEPTION;
        }
        return PXCLIENTTEST_WSDL_LOCATION;
    }

}
