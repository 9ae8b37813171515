/*
 * Builds JAX-WS client proxies for the TPGSecureLink port from a WSDL. A static initializer looks
 * the WSDL up on the classpath once and keeps any lookup failure as a stored exception.
 * Constructors without a URL read that result through __getWsdlLocation, while the others use the
 * caller's location and optional features. getTPGSecureLink then asks the base Service for a typed
 * TPGSecureLink proxy.
 */
package com.pelmelin.securelink.service;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "TPGSecureLink", targetNamespace = "http://service.secureLink.pelmelin.com", wsdlLocation = "secureLink-partner.wsdl")
public class TPGSecureLink_Service
    extends Service
{

    private final static URL TPGSECURELINK_WSDL_LOCATION;
    private final static WebServiceException TPGSECURELINK_EXCEPTION;
    private final static QName TPGSECURELINK_QNAME = new QName("http://service.secureLink.pelmelin.com", "TPGSecureLink");

    static {
        // A relative resource name resolves against this class's package folder, so the WSDL must
        // sit beside the class; a missing file gives null.
        TPGSECURELINK_WSDL_LOCATION = TPGSecureLink_Service.class.getResource("secureLink-partner.wsdl");
        WebServiceException e = null;
        // The failure is recorded, not thrown, so loading the class still succeeds and the
        // constructors that take a URL keep working.
        if (TPGSECURELINK_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'secureLink-partner.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        TPGSECURELINK_EXCEPTION = e;
    }

    /**
     * Throws the stored WebServiceException here when the bundled WSDL was not found.
     */
    public TPGSecureLink_Service() {
        super(__getWsdlLocation(), TPGSECURELINK_QNAME);
    }

    public TPGSecureLink_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), TPGSECURELINK_QNAME, features);
    }

    public TPGSecureLink_Service(URL wsdlLocation) {
        super(wsdlLocation, TPGSECURELINK_QNAME);
    }

    public TPGSecureLink_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, TPGSECURELINK_QNAME, features);
    }

    public TPGSecureLink_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TPGSecureLink_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns TPGSecureLink
     */
    @WebEndpoint(name = "TPGSecureLink")
    public TPGSecureLink getTPGSecureLink() {
        // The port name and namespace are the same as the service QName.
        return super.getPort(new QName("http://service.secureLink.pelmelin.com", "TPGSecureLink"), TPGSecureLink.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns TPGSecureLink
     */
    @WebEndpoint(name = "TPGSecureLink")
    public TPGSecureLink getTPGSecureLink(WebServiceFeature... features) {
        return super.getPort(new QName("http://service.secureLink.pelmelin.com", "TPGSecureLink"), TPGSecureLink.class, features);
    }

    private static URL __getWsdlLocation() {
        // This only throws when the static lookup returned null.
        if (TPGSECURELINK_EXCEPTION!= null) {
            throw TPGSECURELINK_EXCEPTION;
        }
        return TPGSECURELINK_WSDL_LOCATION;
    }

}
