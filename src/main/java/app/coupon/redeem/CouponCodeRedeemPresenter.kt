/*
 * Redeems coupon codes for a view. The view gets its initial state at construction. On redeem, a
 * logged-out user has the code stored and is sent to log in; otherwise the repository call runs
 * and its result is shown. Successes go to the gift-coupon or generic success UI, then a refresh
 * event is pushed on the coupon service updates stream. Failures hide loading and show a coded or
 * generic error.
 */
package app.coupon.redeem

import com.torlanix.base.config.CouponType
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.subscribers.DisposableSubscriber
import rxutil.CompositeDisposableHelper
import session.FeatureFlags
import storage.CouponPreferences

class CouponCodeRedeemPresenter(
	private val couponService: CouponService,
	private val view: CouponCodeRedeemView,
	private val compositeDisposable: CompositeDisposableHelper,
	initState: Boolean,
	private val prefs: CouponPreferences,
	private val couponRepository: CouponRepository,
) : CouponCodeRedeemContract {

	init {
		view.setInitState(initState)
	}

	override fun isLoggedIn(): Boolean = FeatureFlags.isLoggedIn()

	override fun redeemCode(code: String) {
		if (!FeatureFlags.isLoggedIn()) {
			// Remember the code as pending before sending the user to log in.
			val editor = prefs.sharedPreferences.edit()
			// A fixed key, so a newer pending code replaces any earlier one; apply writes
			// asynchronously.
			editor.putString("com.torlanix.module.coupon.pending_code_coupon_code", code)
			editor.apply()

			view.navigateToLogin()
			return
		}

		view.showLoading()

		// Requested with the All type; the subscription is kept in the composite helper so it can
		// be disposed with the rest.
		couponRepository.setMemberECouponByCodeWithType(code, CouponType.All.getValue())
			.subscribeWith(object : DisposableSubscriber<Any?>() {
				override fun onNext(data: Any?) {
					val takeCouponData = data as MemberCouponSetupReturnData
					view.hideLoading()
					// The coupon type of the returned item picks the UI: gift coupons show the
					// server message and item, any other type the plain success.
					when (CouponType.from(takeCouponData.memberCouponSetupItem.eCouponType)) {
						CouponType.GIFT_COUPON -> {
							view.showGiftCouponSuccess(takeCouponData.message, takeCouponData.memberCouponSetupItem)
						}
						else -> {
							view.showSuccess()
						}
					}
					// Sent after either success branch so listeners reload coupon data; nothing is
					// sent on error.
					couponService.updates.onNext(arrayListOf(CouponService.RefreshEvent()))
				}

				override fun onError(t: Throwable) {
					view.hideLoading()
					// Take-coupon failures carry their own error code for the view; any other
					// throwable falls back to the generic error.
					if (t is TakeCouponException) {
						view.showTakeCouponError(t.errorCode)
					} else {
						view.showError()
					}
				}

				override fun onComplete() {
				}
			})
			.let { compositeDisposable.add(it) }
	}
}
