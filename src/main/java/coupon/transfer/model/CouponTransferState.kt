/*
 * A sealed hierarchy of what the transfer sheet renders, so a when over it can be exhaustive.
 */
package coupon.transfer.model

/** What the transfer sheet shows next: a refused number, the number to confirm, the shop's answer. */
sealed class CouponTransferState {
    /**
     * Before the member submits anything.
     */
    object Initial : CouponTransferState()
    object EmptyPhoneNumber : CouponTransferState()
    object InvalidPhoneNumber : CouponTransferState()
    /**
     * Carries the country code and number to show back to the member before the transfer is sent.
     */
    data class ConfirmPhoneNumber(val countryCode: String, val phoneNumber: String) : CouponTransferState()
    /**
     * A message shown in a dialog.
     */
    data class DialogMessage(val message: String) : CouponTransferState()
    /** The shop refused the receiver; the member may type another number. */
    data class ErrorMessage(val message: String) : CouponTransferState()
    /** The coupon can't be transferred any more; the sheet closes. */
    data class WarningMessage(val message: String) : CouponTransferState()
    /**
     * The transfer went through.
     */
    object Success : CouponTransferState()
}
