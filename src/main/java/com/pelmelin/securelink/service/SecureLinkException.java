package com.pelmelin.securelink.service;

import jakarta.xml.ws.WebFault;

/**
 * The fault name and namespace must match the fault element the service declares, or the runtime
 * cannot map an incoming SOAP fault onto this exception.
 */
@WebFault(name = "fault", targetNamespace = "http://types.secureLink.pelmelin.com")
public class SecureLinkException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.pelmelin.securelink.types.SecureLinkException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public SecureLinkException(String message, com.pelmelin.securelink.types.SecureLinkException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param faultInfo
     * @param message
     * @param cause
     */
    public SecureLinkException(String message, com.pelmelin.securelink.types.SecureLinkException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelmelin.securelink.types.SecureLinkException
     */
    public com.pelmelin.securelink.types.SecureLinkException getFaultInfo() {
        // Returns the bean given to the constructor, which is null if the caller passed null.
        return faultInfo;
    }

}
