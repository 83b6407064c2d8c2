/*
 * Two contracts for redeeming a coupon code. The view reports loading, success (plain, or with the
 * gift coupon's setup item) and errors. The contract side checks sign-in and starts the redeem.
 */
package app.coupon.redeem

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData.MemberCouponSetupItem

/** Where the code redeem shows its progress and outcome. */
interface CouponCodeRedeemView {
    fun setInitState(initState: Boolean)
    fun navigateToLogin()
    fun showLoading()
    fun hideLoading()
    fun showGiftCouponSuccess(message: String?, item: MemberCouponSetupItem)
    fun showSuccess()
    /**
     * Receives the server's error code, which may be null.
     */
    fun showTakeCouponError(errorCode: String?)
    fun showError()
}

/** Redeeming a code keyed in: a signed-in member takes its coupon. */
interface CouponCodeRedeemContract {
    fun isLoggedIn(): Boolean
    fun redeemCode(code: String)
}
