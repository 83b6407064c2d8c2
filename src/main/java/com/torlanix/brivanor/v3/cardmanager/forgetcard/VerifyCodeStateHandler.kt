/*
 * Handles the result of checking the entered code. On success it routes to the card bind fragment
 * inside content_frame, with no arguments. An invalid code gives the input a warning background
 * and shows the warning text. An expired code opens a popup whose dismiss action is a
 * SkuDialogEvent tied to the fragment. The when covers all three VerifyCodeResult values.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VerifyCodeResult
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import common.RouteNoArgs
import app.handlers.CmsResourceIds
import resources.DrawableRes
import routeargs.ContainerIdArg

class VerifyCodeStateHandler(
    private val fragment: VerifyCodeFragment
) : (ForgottenMemberCardsResult) -> Unit {

    override fun invoke(result: ForgottenMemberCardsResult) {
        when (result.resultType) {
            VerifyCodeResult.Success -> {
                val routeMeta: RouteMeta =
                    RouterHelper.build("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                // The container id arg tells the router which frame to load the bind fragment
                // into.
                routeMeta.withArgs(ContainerIdArg(CmsResourceIds.content_frame))
                routeMeta.withArgs(RouteNoArgs)
                routeMeta.navigate(fragment.context, null)
            }

            VerifyCodeResult.VerifyCodeInvalid -> {
                // The warning state is only ever set here and is not reset in this handler.
                fragment.binding.verifyCodeInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(), DrawableRes.bg_verify_code_field_warning
                )
                fragment.binding.verifyCodeWarning.isVisible = true
            }

            VerifyCodeResult.VerifyCodeExpired -> {
                VerifyCodeExpiredPopup().apply {
                    onDismissAction = SkuDialogEvent(fragment)
                }.show(fragment.parentFragmentManager, "VerifyCodeExpiredPopup")
            }
        }
    }
}
