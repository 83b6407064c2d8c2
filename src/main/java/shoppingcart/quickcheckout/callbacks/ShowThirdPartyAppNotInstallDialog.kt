/*
 * Data class wrapping a PaymentInfo; equality compares the wrapped value.
 */
package shoppingcart.quickcheckout.callbacks

import app.globalization.PaymentInfo

data class ShowThirdPartyAppNotInstallDialog(val appInfo: PaymentInfo)
