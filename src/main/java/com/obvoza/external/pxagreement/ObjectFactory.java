/*
 * Registers with JAXB the factory methods for the agreement service's request and response wrapper
 * classes, plus one declaration for a plain string element. JAXB reads this registry to find the
 * types and global elements it knows. Client code may also call the create methods to get empty
 * objects, then fill them through their setters before marshalling.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name shared by every string element that createString builds, so they all marshal
     * under the same namespace and local name.
     */
    private final static QName _String_QNAME = new QName("http://external.obvoza.com/PxAgreement/", "string");
    /**
     * JAXB creates registry classes by reflection, so this public no-argument constructor is
     * required.
     */
    public ObjectFactory() {
    }
    public AutoPay createAutoPay() {
        return new AutoPay();
    }
    public AutoPayResponse createAutoPayResponse() {
        return new AutoPayResponse();
    }
    public AutoPay2 createAutoPay2() {
        return new AutoPay2();
    }
    public AutoPay2Response createAutoPay2Response() {
        return new AutoPay2Response();
    }
    public AutoPay3 createAutoPay3() {
        return new AutoPay3();
    }
    public AutoPay3Response createAutoPay3Response() {
        return new AutoPay3Response();
    }
    public CreateAgreement createCreateAgreement() {
        return new CreateAgreement();
    }
    public CreateAgreementResponse createCreateAgreementResponse() {
        return new CreateAgreementResponse();
    }
    public CreateAgreement2 createCreateAgreement2() {
        return new CreateAgreement2();
    }
    public CreateAgreement2Response createCreateAgreement2Response() {
        return new CreateAgreement2Response();
    }
    public CreateAgreement3 createCreateAgreement3() {
        return new CreateAgreement3();
    }
    public CreateAgreement3Response createCreateAgreement3Response() {
        return new CreateAgreement3Response();
    }
    /**
     * Returns an empty request: its account number is 0, and its reference and hash are null until
     * they are set.
     */
    public DeleteAgreement createDeleteAgreement() {
        return new DeleteAgreement();
    }
    public DeleteAgreementResponse createDeleteAgreementResponse() {
        return new DeleteAgreementResponse();
    }
    public ActivatePxAgreement createActivatePxAgreement() {
        return new ActivatePxAgreement();
    }
    public ActivatePxAgreementResponse createActivatePxAgreementResponse() {
        return new ActivatePxAgreementResponse();
    }
    public Check createCheck() {
        return new Check();
    }
    public CheckResponse createCheckResponse() {
        return new CheckResponse();
    }
    public AutoPayCpa createAutoPayCpa() {
        return new AutoPayCpa();
    }
    public AutoPayCpaResponse createAutoPayCpaResponse() {
        return new AutoPayCpaResponse();
    }
    /**
     * Declares the string element, so unmarshalling it yields a JAXBElement<String> instead of a
     * bare String.
     */
    @XmlElementDecl(namespace = "http://external.obvoza.com/PxAgreement/", name = "string")
    public JAXBElement<String> createString(String value) {
        // A null scope makes the element global rather than local to one class; the value is
        // stored as given.
        return new JAXBElement<String>(_String_QNAME, String.class, null, value);
    }

}
