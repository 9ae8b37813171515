package com.obvoza.external.pxclient;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.obvoza.external.pxclient package.
 * <p>An ObjectFactory allows you to programmatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _String_QNAME = new QName("http://external.obvoza.com/PxClient/", "string");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvoza.external.pxclient
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AddExternalIdLink }
     *
     */
    public AddExternalIdLink createAddExternalIdLink() {
        // Each create method here only calls the no-argument constructor and fills nothing in, so
        // primitive fields start at 0 and references at null.
        return new AddExternalIdLink();
    }

    /**
     * Create an instance of {@link AddExternalIdLinkResponse }
     *
     */
    public AddExternalIdLinkResponse createAddExternalIdLinkResponse() {
        return new AddExternalIdLinkResponse();
    }

    /**
     * Create an instance of {@link CreateClient3 }
     *
     */
    public CreateClient3 createCreateClient3() {
        return new CreateClient3();
    }

    /**
     * Create an instance of {@link CreateClient3Response }
     *
     */
    public CreateClient3Response createCreateClient3Response() {
        return new CreateClient3Response();
    }

    /**
     * Create an instance of {@link CreateClient4 }
     *
     */
    public CreateClient4 createCreateClient4() {
        return new CreateClient4();
    }

    /**
     * Create an instance of {@link CreateClient4Response }
     *
     */
    public CreateClient4Response createCreateClient4Response() {
        return new CreateClient4Response();
    }

    /**
     * Create an instance of {@link GetClientInfo3 }
     *
     */
    public GetClientInfo3 createGetClientInfo3() {
        return new GetClientInfo3();
    }

    /**
     * Create an instance of {@link GetClientInfo3Response }
     *
     */
    public GetClientInfo3Response createGetClientInfo3Response() {
        // Returns an empty bean. getGetClientInfo3Result reads null until a value is set or
        // unmarshalled.
        return new GetClientInfo3Response();
    }

    /**
     * Create an instance of {@link GenerateTemporaryPassword }
     *
     */
    public GenerateTemporaryPassword createGenerateTemporaryPassword() {
        return new GenerateTemporaryPassword();
    }

    /**
     * Create an instance of {@link GenerateTemporaryPasswordResponse }
     *
     */
    public GenerateTemporaryPasswordResponse createGenerateTemporaryPasswordResponse() {
        return new GenerateTemporaryPasswordResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://external.obvoza.com/PxClient/", name = "string")
    public JAXBElement<String> createString(String value) {
        // A null scope declares a global element that can serve as a document root, rather than
        // one local to a type. The value is wrapped as given, so a null string stays null.
        return new JAXBElement<String>(_String_QNAME, String.class, null, value);
    }

}
