/*
 * Declares a JAX-WS SOAP service contract with two operations, generateSecureLinkTicket and
 * authorizeAccount. Each operation takes one request object and returns one response object. Those
 * messages live in a types namespace separate from the service's own namespace. Either call may
 * throw SecureLinkException.
 */
package com.pelmelin.securelink.service;

import com.pelmelin.securelink.types.AuthorizeAccountRequest;
import com.pelmelin.securelink.types.AuthorizeAccountResponse;
import com.pelmelin.securelink.types.GenerateSecureLinkTicketRequest;
import com.pelmelin.securelink.types.GenerateSecureLinkTicketResponse;
import com.pelmelin.securelink.types.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * BARE style sends each request object as the whole SOAP body part, so the WebParam and WebResult
 * element names and namespaces must match the schema exactly.
 */
@WebService(name = "TPGSecureLink", targetNamespace = "http://service.secureLink.pelmelin.com")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Registers the ObjectFactory so JAXB can bind every type it creates, not only those named in
    // the method signatures.
    ObjectFactory.class
})
public interface TPGSecureLink {


    /**
     * 
     * @param parameters
     * @return
     *     returns com.pelmelin.securelink.types.GenerateSecureLinkTicketResponse
     * @throws SecureLinkException
     */
    @WebMethod(action = "")
    @WebResult(name = "generateSecureLinkTicketResponse", targetNamespace = "http://types.secureLink.pelmelin.com", partName = "parameters")
    public GenerateSecureLinkTicketResponse generateSecureLinkTicket(
        @WebParam(name = "generateSecureLinkTicketRequest", targetNamespace = "http://types.secureLink.pelmelin.com", partName = "parameters")
        GenerateSecureLinkTicketRequest parameters)
        throws SecureLinkException
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns com.pelmelin.securelink.types.AuthorizeAccountResponse
     * @throws SecureLinkException
     */
    @WebMethod(action = "")
    @WebResult(name = "authorizeAccountResponse", targetNamespace = "http://types.secureLink.pelmelin.com", partName = "parameters")
    public AuthorizeAccountResponse authorizeAccount(
        @WebParam(name = "authorizeAccountRequest", targetNamespace = "http://types.secureLink.pelmelin.com", partName = "parameters")
        AuthorizeAccountRequest parameters)
        throws SecureLinkException
    ;

}
