/*
 * Handles the return code of a third-party login phone-verification call, and is invoked as a
 * function with the response. It always dismisses the shared progress dialog first, then branches
 * on the code string. Three codes navigate to a rebuilt phone-verify route, one returns to the
 * login main screen, and two show the response message, either inline or in a simple dialog. Any
 * other code only dismisses the dialog. Every navigating branch calls prepareRoute on its route
 * before navigate.
 */
package login

import app.route.AuthFlow
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import app.navigation.ThirdPartyPhoneVerifyArgs as LoginThirdPartyPhoneVerifyFragmentArgs
import dialog.DialogHelper
import app.navigation.ECouponDialog
import brivanor.CameraRationaleCancelAction
import routes.RouteNames

class PhoneVerifyResultHandler(
    val fragment: LoginThirdPartyPhoneVerifyFragment,
    val phoneNumber: String,
) : Function1<LoginThirdPartyReturnCode, Unit> {
    override fun invoke(code: LoginThirdPartyReturnCode) {
        val routeMeta: RouteMeta
        AbstractLoginFragment.progressDialog().dismiss()
        val returnCode = code.returnCode
        // Read once up front. The navigating branches cast its value to the fragment's args type
        // to pass thirdPartyInfo on, and that cast throws ClassCastException on any other type.
        val navArgs = fragment.navArgs

        when (returnCode) {
            "API3211" -> {
                // API3211, API3214 and API3001 pass the same fixed leading values, phone number
                // and Register flow. They differ only in the seventh argument, which is true for
                // API3214, and the last argument, which is true for API3001.
                routeMeta = ECouponDialog.buildPhoneVerifyRoute("886", "TW", 1, phoneNumber,
                    AuthFlow.Register.value, false, false,
                    (navArgs.value as LoginThirdPartyPhoneVerifyFragmentArgs).thirdPartyInfo, false)
                AbstractLoginFragment.prepareRoute(routeMeta)
                routeMeta.navigate(fragment.getActivity(), null)
            }
            "API3212" -> {
                // A null message is shown as an empty string.
                fragment.messageHandler().showMessage(code.message ?: "")
            }
            "API3213" -> {
                routeMeta = RouterHelper.Router.build(RouteNames.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(routeMeta)
                // Unlike the other branches, requireActivity throws IllegalStateException when the
                // fragment is detached instead of passing null on.
                routeMeta.navigate(fragment.requireActivity(), null)
            }
            "API3214" -> {
                routeMeta = ECouponDialog.buildPhoneVerifyRoute("886", "TW", 1, phoneNumber,
                    AuthFlow.Register.value, false, true,
                    (navArgs.value as LoginThirdPartyPhoneVerifyFragmentArgs).thirdPartyInfo, false)
                AbstractLoginFragment.prepareRoute(routeMeta)
                routeMeta.navigate(fragment.getActivity(), null)
            }
            "API3219" -> {
                DialogHelper.showSimpleDialog(fragment.getActivity(), code.message, CameraRationaleCancelAction())
            }
            "API3001" -> {
                routeMeta = ECouponDialog.buildPhoneVerifyRoute("886", "TW", 1, phoneNumber,
                    AuthFlow.Register.value, false, false,
                    (navArgs.value as LoginThirdPartyPhoneVerifyFragmentArgs).thirdPartyInfo, true)
                AbstractLoginFragment.prepareRoute(routeMeta)
                routeMeta.navigate(fragment.getActivity(), null)
            }
        }
    }
}
