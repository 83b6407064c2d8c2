/*
 * Handles a successful verify-code request. It marks the view as passed, restores the button and
 * hides the spinner that the click handler showed, and notifies the valid-phone listener. It then
 * builds an ECouponDialog route for the bind-phone flow from the result and navigates to it.
 */
package app.brivanor.phoneverify

import android.graphics.Color
import android.view.View
import app.route.AuthFlow
import com.torlanix.nineyirouter.RouteMeta
import route.ECouponDialog

internal class PhoneVerifiedHandler(
    private val phoneView: PhoneVerifyView,
) : (PhoneVerifiedResult) -> Unit {
    override fun invoke(result: PhoneVerifiedResult) {
        phoneView.phoneVerifyPass = true
        val binding = phoneView.binding
        binding.verifyButton.apply {
            isEnabled = true
            setTextColor(Color.WHITE)
        }
        binding.verifyLoading.visibility = View.GONE
        phoneView.onCheckPhoneValidListener?.invoke()
        val routeMeta: RouteMeta =
            ECouponDialog.createRoute(
                result.countryCode,
                result.phone,
                result.countryId,
                result.returnCode,
                AuthFlow.BindPhone.value,
                false,
                result.isRegistered,
                "",
                false
            )
        // If a container id is set, the route carries a CloseEvent for that container; if none is
        // set, it carries MessageEvent instead.
        phoneView.fragmentContainerId?.let { containerId ->
            routeMeta.setNavigation(
                CloseEvent(containerId)
            )
            routeMeta.navigate(phoneView.context, null)
        } ?: run {
            routeMeta.setNavigation(MessageEvent)
            routeMeta.navigate(phoneView.context, null)
        }
    }
}
