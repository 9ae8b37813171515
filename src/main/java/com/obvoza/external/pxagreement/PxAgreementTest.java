/*
 * Builds a second JAX-WS service client over the same bundled WSDL file, this time bound to the
 * service named PxAgreementTest, and returns proxies for the same PxAgreementSoap port. Its static
 * fields are separate from those in PxAgreement, so the WSDL lookup runs again, independently,
 * when this class loads. A missing file is stored and thrown only by the constructors that take no
 * URL.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxAgreementTest", targetNamespace = "http://external.obvoza.com/PxAgreement/", wsdlLocation = "wsdl/pxagreement.wsdl")
public class PxAgreementTest
    extends Service
{

    private final static URL PXAGREEMENTTEST_WSDL_LOCATION;
    private final static WebServiceException PXAGREEMENTTEST_EXCEPTION;
    /**
     * The service local name must match a service declared in the WSDL, or the no-URL constructors
     * will fail when the superclass resolves it.
     */
    private final static QName PXAGREEMENTTEST_QNAME = new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementTest");

    static {
        // The path resolves relative to this class's package; it is the same file that PxAgreement
        // loads.
        PXAGREEMENTTEST_WSDL_LOCATION = com.obvoza.external.pxagreement.PxAgreementTest.class.getResource("wsdl/pxagreement.wsdl");
        WebServiceException e = null;
        if (PXAGREEMENTTEST_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/pxagreement.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // The error is kept rather than thrown, so class loading succeeds and the explicit-URL
        // constructors remain usable.
        PXAGREEMENTTEST_EXCEPTION = e;
    }

    public PxAgreementTest() {
        // __getWsdlLocation runs before the superclass constructor and throws the stored exception
        // if the lookup failed.
        super(__getWsdlLocation(), PXAGREEMENTTEST_QNAME);
    }

    public PxAgreementTest(WebServiceFeature... features) {
        super(__getWsdlLocation(), PXAGREEMENTTEST_QNAME, features);
    }

    public PxAgreementTest(URL wsdlLocation) {
        super(wsdlLocation, PXAGREEMENTTEST_QNAME);
    }

    public PxAgreementTest(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PXAGREEMENTTEST_QNAME, features);
    }

    /**
     * Lets a caller pick any service in the given WSDL, so the default test service name is
     * ignored here.
     */
    public PxAgreementTest(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PxAgreementTest(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PxAgreementSoap
     */
    @WebEndpoint(name = "PxAgreementSoap")
    public PxAgreementSoap getPxAgreementSoap() {
        return super.getPort(new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementSoap"), PxAgreementSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PxAgreementSoap
     */
    @WebEndpoint(name = "PxAgreementSoap")
    public PxAgreementSoap getPxAgreementSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementSoap"), PxAgreementSoap.class, features);
    }

    /**
     * Either returns the URL found at class load or rethrows the same exception instance on every
     * call.
     */
    private static URL __getWsdlLocation() {
        if (PXAGREEMENTTEST_EXCEPTION!= null) {
            throw PXAGREEMENTTEST_EXCEPTION;
        }
        return PXAGREEMENTTEST_WSDL_LOCATION;
    }

}
