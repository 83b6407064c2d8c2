/*
 * Dispatches a click to one navigation chosen by actionType, casting target to the type that step
 * needs. Case 0 opens the member card manager with the member card flag from config, and 1 goes
 * home using a view's context. Case 2 performs back on a product page, and any other value opens a
 * DeleteCreditCardFragment from a passcode fragment's activity.
 */
package app.selrinor

import android.os.Bundle
import android.view.View
import app.navigation.RouteBuilder
import app.router.RouteFactory
import app.wallet.ui.StackMode
import app.wallet.ui.navigateTo
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment
import com.torlanix.product.ProductPageActivity
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import com.payments91app.sdk.wallet.PasscodeFragment

/**
 * target must match the type cast for its actionType, or onClick throws ClassCastException.
 */
internal class NavClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> {
                (target as SelriNorDialogFragment).let { fragment ->
                    RouteFactory.toMemberCardManager(
                        MemberCardManagerActivityArgs(
                            AppConfig.isMemberCardEnabled()
                        )
                    ).navigate(fragment.context, null)
                }
            }
            1 -> {
                (target as View).let { view ->
                    RouteBuilder.toHome().navigate(view.context, null)
                }
            }
            2 -> {
                (target as ProductPageActivity).let { activity ->
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                ((target as PasscodeFragment).let { passcodeFragment ->
                    val destination = DeleteCreditCardFragment()
                    // The destination receives "ModifyPasscode" under the "passcode.destination"
                    // key.
                    val bundle = Bundle().apply {
                        putString("passcode.destination", "ModifyPasscode")
                    }
                    passcodeFragment.requireActivity().navigateTo(destination, bundle, StackMode.AddStack)
                })
            }
        }
    }
}
