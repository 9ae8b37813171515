package com.obvoza.external.pxagreement;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.obvoza.external.pxagreement package. 
 * <p>An ObjectFactory allows you to programatically 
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

    /**
     * The namespace, trailing slash included, must match the XmlElementDecl on createString
     * character for character. QName equality compares exact strings, so any difference breaks the
     * element mapping.
     */
    private final static QName _String_QNAME = new QName("http://external.obvoza.com/PxAgreement/", "string");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvoza.external.pxagreement
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AutoPay2 }
     * 
     */
    public AutoPay2 createAutoPay2() {
        // Each factory method returns a new instance with default field values, and every call
        // yields a separate object.
        return new AutoPay2();
    }

    /**
     * Create an instance of {@link CreateAgreementResponse }
     * 
     */
    public CreateAgreementResponse createCreateAgreementResponse() {
        // Listing a class here lets a JAXBContext built from this package or its ObjectFactory
        // know it. Dropping a method removes that class from the context unless it is reachable
        // another way.
        return new CreateAgreementResponse();
    }

    /**
     * Create an instance of {@link AutoPayCpa }
     * 
     */
    public AutoPayCpa createAutoPayCpa() {
        return new AutoPayCpa();
    }

    /**
     * Create an instance of {@link ActivatePxAgreementResponse }
     * 
     */
    public ActivatePxAgreementResponse createActivatePxAgreementResponse() {
        return new ActivatePxAgreementResponse();
    }

    /**
     * Create an instance of {@link AutoPay3 }
     * 
     */
    public AutoPay3 createAutoPay3() {
        return new AutoPay3();
    }

    /**
     * Create an instance of {@link DeleteAgreement }
     * 
     */
    public DeleteAgreement createDeleteAgreement() {
        return new DeleteAgreement();
    }

    /**
     * Create an instance of {@link Check }
     * 
     */
    public Check createCheck() {
        return new Check();
    }

    /**
     * Create an instance of {@link CreateAgreement }
     * 
     */
    public CreateAgreement createCreateAgreement() {
        return new CreateAgreement();
    }

    /**
     * Create an instance of {@link CreateAgreement3Response }
     * 
     */
    public CreateAgreement3Response createCreateAgreement3Response() {
        return new CreateAgreement3Response();
    }

    /**
     * Create an instance of {@link CheckResponse }
     * 
     */
    public CheckResponse createCheckResponse() {
        return new CheckResponse();
    }

    /**
     * Create an instance of {@link AutoPay }
     * 
     */
    public AutoPay createAutoPay() {
        return new AutoPay();
    }

    /**
     * Create an instance of {@link AutoPay2Response }
     * 
     */
    public AutoPay2Response createAutoPay2Response() {
        return new AutoPay2Response();
    }

    /**
     * Create an instance of {@link DeleteAgreementResponse }
     * 
     */
    public DeleteAgreementResponse createDeleteAgreementResponse() {
        return new DeleteAgreementResponse();
    }

    /**
     * Create an instance of {@link CreateAgreement2Response }
     * 
     */
    public CreateAgreement2Response createCreateAgreement2Response() {
        return new CreateAgreement2Response();
    }

    /**
     * Create an instance of {@link AutoPay3Response }
     * 
     */
    public AutoPay3Response createAutoPay3Response() {
        return new AutoPay3Response();
    }

    /**
     * Create an instance of {@link CreateAgreement2 }
     * 
     */
    public CreateAgreement2 createCreateAgreement2() {
        return new CreateAgreement2();
    }

    /**
     * Create an instance of {@link CreateAgreement3 }
     * 
     */
    public CreateAgreement3 createCreateAgreement3() {
        return new CreateAgreement3();
    }

    /**
     * Create an instance of {@link AutoPayCpaResponse }
     * 
     */
    public AutoPayCpaResponse createAutoPayCpaResponse() {
        return new AutoPayCpaResponse();
    }

    /**
     * Create an instance of {@link AutoPayResponse }
     * 
     */
    public AutoPayResponse createAutoPayResponse() {
        return new AutoPayResponse();
    }

    /**
     * Create an instance of {@link ActivatePxAgreement }
     * 
     */
    public ActivatePxAgreement createActivatePxAgreement() {
        return new ActivatePxAgreement();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://external.obvoza.com/PxAgreement/", name = "string")
    public JAXBElement<String> createString(String value) {
        // The null scope makes this a global element declaration, so the value marshals as a
        // top-level string element in the PxAgreement namespace.
        return new JAXBElement<String>(_String_QNAME, String.class, null, value);
    }

}
