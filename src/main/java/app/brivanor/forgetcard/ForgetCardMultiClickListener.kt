/*
 * Handles view clicks based on the action code and casts the target to the type that code expects.
 * Code 0 asks a VerifyCodeFragment's view model to send a code. Code 1 confirms and closes a
 * FallbackCouponDialog. Any other code opens a web page that hosts the question-insert fragment.
 */
package app.brivanor.forgetcard

import android.view.View
import app.dialog.FallbackCouponDialog
import app.route.RouteFactory
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class ForgetCardMultiClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (target as VerifyCodeFragment).getViewModel().onSendCodeClick()
            }
            1 -> {
                (target as FallbackCouponDialog).apply {
                    // onConfirm may be null, in which case nothing runs, but the dialog is
                    // dismissed either way.
                    onConfirm?.invoke()
                    dialog.dismiss()
                }
            }
            else -> {
                // The target view is used only to supply the context for navigating.
                val targetView = target as View
                RouteFactory.web(
                        WebActivityArgs(
                                "com.torlanix.base.router.args.QuestionInsert",
                                QuestionInsertFragmentArgs().toBundle()
                        )
                ).navigate(targetView.context, null)
            }
        }
    }
}
