/*
 * Adds an abstract ThreeDSecureFormData property pair to the payment gateway page base for
 * subclasses.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.ext.paymentgateway.ThreeDSecureFormData;

public abstract class ThreeDSecurePaymentGatewayPage extends BasePaymentGatewayPage
{
    public abstract ThreeDSecureFormData getFormData();
    
    public abstract void setFormData(ThreeDSecureFormData form);
}
