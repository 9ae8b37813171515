package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

/**
 * Result of the plugin's order status lookup. ExtnPayPalWPS shows one message per value.
 */
public enum PayPalWPSOrderStatus {
    /** Status not known */
    Unknown,
    /** Order is in pending state */
    Pending,
    /** Order has been completed and balance added to user's account */
    Approved,
    /** Order was declined */
    Declined;

}
