/**
 * Applies the EverythingIsNonnullByDefault annotation to the whole cybersource.sa package.
 */
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;
