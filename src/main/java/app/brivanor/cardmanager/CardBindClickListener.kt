/*
 * Handles a click in one of five ways across unrelated screens, chosen by the action code. It can
 * start the forget-card-code flow, open the shopping cart, dismiss a dialog, or resend a
 * verification code. Any other code reacts to the loading state of a PhoneVerifyFragment. The
 * target is cast separately for each action, so the code and the target type must be paired
 * correctly at construction.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.R
import app.coupon.detail.CouponDetailView2
import app.phoneverify.PhoneVerifyFragment
import app.router.ShoppingCartRouter
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.RouterHelper
import routeargs.FragmentContainerArgs

/**
 * 卡片綁定相關的點擊監聽器
 * Action 0: 忘記卡號
 * Action 1: 開啟購物車
 * Action 2: 關閉對話框
 * Action 3: 重新發送驗證碼
 * 其他 Action: 依載入狀態更新進度條或顯示錯誤訊息
 */
class CardBindClickListener(
    private val target: Any,  // Fragment、View 或 AlertDialog
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // 忘記卡號
            0 -> {
                val fragment = this.target as MemberBindCardFragment
                // Navigation is passed as the block to runOperation, so whether and when it
                // happens is up to the view model.
                fragment.viewModel.runOperation(MembershipCardOperationType.ForgetCardCode) {
                    // 導向忘記卡號頁面
                    val meta = RouterHelper.build("com.torlanix.base.router.args.ForgetMemberCardFragment")
                    // The destination is placed in content_frame and receives
                    // AddBindCardFragmentInfo, which applies the bind-card tag and AddStack mode.
                    meta.withInfo(FragmentContainerArgs(R.id.content_frame))
                    meta.withInfo(AddBindCardFragmentInfo)
                    meta.navigate(fragment.context, null)
                }
            }
            // 開啟購物車
            1 -> {
                val container = this.target as CouponDetailView2
                val router = ShoppingCartRouter(container.context)
                router.openShoppingCart()
            }
            // 關閉對話框
            2 -> {
                val dialog = this.target as AlertDialog
                dialog.dismiss()
            }
            // 重新發送驗證碼
            3 -> {
                val fragment = this.target as LoginThirdPartyPhoneVerifyFragment
                // The countdown is reset before the new code is requested.
                fragment.countdownTimer.resetStartTimeAndSendAuthCodeAgain()
                fragment.thirdPartyPhoneVerifier.sendVerificationCode()
            }
            else -> {
                val fragment = this.target as PhoneVerifyFragment
                val state = fragment.cardState
                // While loading, the progress bar is shown and the loading flag on
                // fragment.cardState is cleared. Otherwise the state's error message is shown.
                if (state.isLoading) {
                    fragment.notifyLoadingProgressBar(true)
                    fragment.cardState.isLoading = false
                } else {
                    fragment.nyAuthFailActionHandler.showErrorMessage(state.errorMessage)
                }
            }
        }
    }
}
