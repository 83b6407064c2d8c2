/*
 * Data class wrapping a NextStepAlert; equality compares the wrapped alert.
 */
package shoppingcart.quickcheckout.callbacks

import dh.NextStepAlert

data class ShowNextStepAlert(val nextStepAlert: NextStepAlert)
