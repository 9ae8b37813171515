@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;
