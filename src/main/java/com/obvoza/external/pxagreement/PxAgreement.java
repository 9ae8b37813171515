/*
 * Builds a JAX-WS client service for the agreement SOAP interface and hands out typed proxies for
 * its port. The bundled WSDL is looked up on the classpath once, when the class loads. A missing
 * file is recorded rather than thrown, so the class still loads and the constructors that take an
 * explicit URL keep working. Only the constructors without a URL go through __getWsdlLocation, and
 * they fail there.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PxAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", wsdlLocation = "wsdl/pxagreement.wsdl")
public class PxAgreement
    extends Service
{

    private final static URL PXAGREEMENT_WSDL_LOCATION;
    private final static WebServiceException PXAGREEMENT_EXCEPTION;
    private final static QName PXAGREEMENT_QNAME = new QName("http://external.obvoza.com/PxAgreement/", "PxAgreement");

    static {
        // The relative path resolves against this class's package directory, so the file must sit
        // in a wsdl folder beside the class; getResource returns null when it is absent.
        PXAGREEMENT_WSDL_LOCATION = com.obvoza.external.pxagreement.PxAgreement.class.getResource("wsdl/pxagreement.wsdl");
        WebServiceException e = null;
        if (PXAGREEMENT_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/pxagreement.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Storing the error instead of throwing it keeps a failed lookup from breaking class
        // initialization, which would make the class unusable on every later use.
        PXAGREEMENT_EXCEPTION = e;
    }

    public PxAgreement() {
        // The location argument is evaluated before the superclass constructor runs, so a missing
        // WSDL shows up here as the stored WebServiceException.
        super(__getWsdlLocation(), PXAGREEMENT_QNAME);
    }

    public PxAgreement(WebServiceFeature... features) {
        super(__getWsdlLocation(), PXAGREEMENT_QNAME, features);
    }

    /**
     * Skips the classpath lookup, so this constructor works even when the bundled WSDL is missing.
     */
    public PxAgreement(URL wsdlLocation) {
        super(wsdlLocation, PXAGREEMENT_QNAME);
    }

    public PxAgreement(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PXAGREEMENT_QNAME, features);
    }

    public PxAgreement(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PxAgreement(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PxAgreementSoap
     */
    @WebEndpoint(name = "PxAgreementSoap")
    public PxAgreementSoap getPxAgreementSoap() {
        // The port name must match a port declared in the WSDL for the proxy to be built.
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

    private static URL __getWsdlLocation() {
        if (PXAGREEMENT_EXCEPTION!= null) {
            throw PXAGREEMENT_EXCEPTION;
        }
        return PXAGREEMENT_WSDL_LOCATION;
    }

}
