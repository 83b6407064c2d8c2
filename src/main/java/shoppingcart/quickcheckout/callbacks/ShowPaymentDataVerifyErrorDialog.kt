/*
 * Data class carrying a message string; equality compares that message.
 */
package shoppingcart.quickcheckout.callbacks

data class ShowPaymentDataVerifyErrorDialog(val message: String)
