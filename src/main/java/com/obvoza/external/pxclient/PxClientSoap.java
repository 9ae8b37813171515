/*
 * Declares the SOAP operations of the PxClient service as a JAX-WS endpoint interface, whose proxy
 * comes from getPxClientSoap on PxClient or PxClientTest. Each method is a wrapped document
 * operation: the runtime packs the arguments into the request wrapper class named in
 * RequestWrapper, sends it with the SOAPAction given in WebMethod, then unpacks the single string
 * result element from the response wrapper. Every operation returns that raw string, leaving its
 * parsing to the caller. ObjectFactory is listed in XmlSeeAlso so the JAXB context behind the
 * proxy also knows the wrapper and element types that factory creates.
 */
package com.obvoza.external.pxclient;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

/**
 * The namespace here must equal the one in each WebResult, WebParam and wrapper annotation below,
 * because request and response elements are matched by namespace plus local name; every
 * declaration in this interface uses the same one.
 */
@WebService(targetNamespace = "http://external.obvoza.com/PxClient/", name = "PxClientSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface PxClientSoap {

    // Sends accountNumber, clientType, clientRef, password, externalId and hash inside an
    // AddExternalIdLink element and returns the AddExternalIdLinkResult text. The WebParam names
    // and their order line up with the fields and propOrder of AddExternalIdLink, so renaming or
    // reordering a parameter here without changing that class breaks the mapping. A null string
    // argument leaves its field null, and because those elements are optional in the schema they
    // are left out of the request, while the primitive accountNumber and clientType are always
    // written.
    @WebResult(name = "AddExternalIdLinkResult", targetNamespace = "http://external.obvoza.com/PxClient/")
    @RequestWrapper(localName = "AddExternalIdLink", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.AddExternalIdLink")
    @WebMethod(operationName = "AddExternalIdLink", action = "http://external.obvoza.com/PxClient/AddExternalIdLink")
    @ResponseWrapper(localName = "AddExternalIdLinkResponse", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.AddExternalIdLinkResponse")
    public String addExternalIdLink(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxClient/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String clientRef,
            @WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String password,
            @WebParam(name = "externalId", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String externalId,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String hash
    );

    // Takes the widest argument set of the two client-creation operations: beyond the fields it
    // shares with createClient4 it carries verified, socialSecurityNumber, password, externalId
    // and generatePxAccount. The arguments are bound by WebParam name into the CreateClient3
    // wrapper, and the reply is read from the CreateClient3Result element of
    // CreateClient3Response; that element is optional, so the returned string is null when the
    // service omits it. The two booleans are primitives, so they always go out as true or false
    // and cannot be left unset.
    @WebResult(name = "CreateClient3Result", targetNamespace = "http://external.obvoza.com/PxClient/")
    @RequestWrapper(localName = "CreateClient3", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.CreateClient3")
    @WebMethod(operationName = "CreateClient3", action = "http://external.obvoza.com/PxClient/CreateClient3")
    @ResponseWrapper(localName = "CreateClient3Response", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.CreateClient3Response")
    public String createClient3(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            long accountNumber,
            @WebParam(name = "verified", targetNamespace = "http://external.obvoza.com/PxClient/")
            boolean verified,
            @WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String email,
            @WebParam(name = "gsm", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String gsm,
            @WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String socialSecurityNumber,
            @WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String password,
            @WebParam(name = "firstName", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String firstName,
            @WebParam(name = "lastName", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String lastName,
            @WebParam(name = "address1", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address1,
            @WebParam(name = "address2", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address2,
            @WebParam(name = "address3", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address3,
            @WebParam(name = "postNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String postNumber,
            @WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String city,
            @WebParam(name = "country", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String country,
            @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String currency,
            @WebParam(name = "language", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String language,
            @WebParam(name = "externalId", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String externalId,
            @WebParam(name = "ip", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String ip,
            @WebParam(name = "generatePxAccount", targetNamespace = "http://external.obvoza.com/PxClient/")
            boolean generatePxAccount,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String hash
    );

    // Same flow as createClient3 but with fifteen arguments and no boolean: accountNumber followed
    // by contact, name, address, currency, language, ip and hash strings. The result is the
    // CreateClient4Result string from CreateClient4Response, returned as received and null if that
    // optional element is absent.
    @WebResult(name = "CreateClient4Result", targetNamespace = "http://external.obvoza.com/PxClient/")
    @RequestWrapper(localName = "CreateClient4", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.CreateClient4")
    @WebMethod(operationName = "CreateClient4", action = "http://external.obvoza.com/PxClient/CreateClient4")
    @ResponseWrapper(localName = "CreateClient4Response", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.CreateClient4Response")
    public String createClient4(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            long accountNumber,
            @WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String email,
            @WebParam(name = "gsm", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String gsm,
            @WebParam(name = "firstName", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String firstName,
            @WebParam(name = "lastName", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String lastName,
            @WebParam(name = "address1", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address1,
            @WebParam(name = "address2", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address2,
            @WebParam(name = "address3", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String address3,
            @WebParam(name = "postNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String postNumber,
            @WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String city,
            @WebParam(name = "country", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String country,
            @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String currency,
            @WebParam(name = "language", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String language,
            @WebParam(name = "ip", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String ip,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String hash
    );

    // Mirrors the AddExternalIdLink argument list but puts the primitive validate flag where
    // externalId was, which GetClientInfo3 declares as a required boolean element, so it is always
    // sent. Parameter names and order follow the propOrder of GetClientInfo3: accountNumber,
    // clientType, clientRef, password, validate, hash. The GetClientInfo3Result string comes back
    // unparsed, or null when absent.
    @WebResult(name = "GetClientInfo3Result", targetNamespace = "http://external.obvoza.com/PxClient/")
    @RequestWrapper(localName = "GetClientInfo3", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.GetClientInfo3")
    @WebMethod(operationName = "GetClientInfo3", action = "http://external.obvoza.com/PxClient/GetClientInfo3")
    @ResponseWrapper(localName = "GetClientInfo3Response", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.GetClientInfo3Response")
    public String getClientInfo3(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxClient/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String clientRef,
            @WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String password,
            @WebParam(name = "validate", targetNamespace = "http://external.obvoza.com/PxClient/")
            boolean validate,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String hash
    );

    // The smallest request: accountNumber, clientType, clientRef and hash, matching the four-field
    // propOrder of GenerateTemporaryPassword, with no password argument. The
    // GenerateTemporaryPasswordResult string is returned as sent, or null when that optional
    // element is missing from GenerateTemporaryPasswordResponse.
    @WebResult(name = "GenerateTemporaryPasswordResult", targetNamespace = "http://external.obvoza.com/PxClient/")
    @RequestWrapper(localName = "GenerateTemporaryPassword", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.GenerateTemporaryPassword")
    @WebMethod(operationName = "GenerateTemporaryPassword", action = "http://external.obvoza.com/PxClient/GenerateTemporaryPassword")
    @ResponseWrapper(localName = "GenerateTemporaryPasswordResponse", targetNamespace = "http://external.obvoza.com/PxClient/", className = "com.obvoza.external.pxclient.GenerateTemporaryPasswordResponse")
    public String generateTemporaryPassword(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxClient/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxClient/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String clientRef,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxClient/")
            java.lang.String hash
    );
}
