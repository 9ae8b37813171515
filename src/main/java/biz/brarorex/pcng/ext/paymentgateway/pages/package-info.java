/**
 * Marks everything in this package as nonnull unless annotated otherwise.
 */
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;
