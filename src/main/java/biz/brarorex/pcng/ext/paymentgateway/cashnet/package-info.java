/**
 * Applies EverythingIsNonnullByDefault to the whole cashnet package.
 */
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;
