/**
 * Puts the package-level nullness default annotation on the whole cybersource package.
 */
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;
