/*
 * Gives client code a JAX-WS service object for the PxAgreement service described in
 * pxagreement.wsdl, from which typed PxAgreementSoap proxies are obtained. The WSDL is looked up
 * once, when the class is initialised. A failed lookup is kept as an exception instead of being
 * thrown then, so the class still loads. The no-URL constructors go through __getWsdlLocation and
 * throw that stored exception, while constructors given a URL never consult it.
 */
package com.obvoza.external.pxagreement;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PxAgreement", 
                  wsdlLocation = "pxagreement.wsdl",
                  targetNamespace = "http://external.obvoza.com/PxAgreement/") 
public class PxAgreement extends Service {

    private final static URL PXAGREEMENT_WSDL_LOCATION;
    private final static WebServiceException PXAGREEMENT_EXCEPTION;

    private final static QName PXAGREEMENT_QNAME = new QName("http://external.obvoza.com/PxAgreement/", "PxAgreement");
    static {
        // Class.getResource resolves this relative name against the class's own package folder, so
        // the WSDL must sit beside the class on the classpath; null means it was not found.
        PXAGREEMENT_WSDL_LOCATION = PxAgreement.class.getResource("pxagreement.wsdl");
        WebServiceException e = null;
        if (PXAGREEMENT_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'pxagreement.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Null when the lookup succeeded; otherwise the exception waits here until
        // __getWsdlLocation throws it, so a missing file breaks only the default constructors.
        PXAGREEMENT_EXCEPTION = e;
    }

    public PxAgreement() {
        super(__getWsdlLocation(), PXAGREEMENT_QNAME);
    }
    
    public PxAgreement(WebServiceFeature ... features) {
        super(__getWsdlLocation(), PXAGREEMENT_QNAME, features);
    }

    public PxAgreement(URL wsdlLocation) {
        super(wsdlLocation, PXAGREEMENT_QNAME);
    }
    
    public PxAgreement(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, PXAGREEMENT_QNAME, features);
    }

    /**
     * Here the service QName comes from the caller instead of PXAGREEMENT_QNAME, so it has to name
     * a service present in the given WSDL.
     */
    public PxAgreement(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
    
    public PxAgreement(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns PxAgreementSoap
     */
    @WebEndpoint(name = "PxAgreementSoap")
    public PxAgreementSoap getPxAgreementSoap() {
        // The port name must exist under the chosen service in the WSDL; both overloads use the
        // same one.
        return super.getPort(new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementSoap"), PxAgreementSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PxAgreementSoap
     */
    @WebEndpoint(name = "PxAgreementSoap")
    public PxAgreementSoap getPxAgreementSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://external.obvoza.com/PxAgreement/", "PxAgreementSoap"), PxAgreementSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        if (PXAGREEMENT_EXCEPTION != null) {
            throw PXAGREEMENT_EXCEPTION;
        }
        return PXAGREEMENT_WSDL_LOCATION;
    }

}
