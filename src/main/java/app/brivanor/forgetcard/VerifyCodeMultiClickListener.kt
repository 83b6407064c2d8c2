/*
 * Handles clicks based on the action code. Code 0 calls onSubmitClick on a VerifyCodeFragment. Any
 * other code closes a ProgressView.
 */
package app.brivanor.forgetcard

import android.view.View
import app.progress.ExpandState
import app.progress.ProgressView
import app.strings.ContentDescriptionStrings
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeMultiClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (target as VerifyCodeFragment).onSubmitClick()
            }
            else -> {
                (target as ProgressView).apply {
                    // The state is set to Dismiss before dismiss runs. The close event is then
                    // logged with a string resolved from the view's context.
                    setState(ExpandState.Dismiss)
                    dismiss()
                    logEvent(context.getString(ContentDescriptionStrings.fa_retail_store_delivery_trades_order_click_to_close))
                }
            }
        }
    }
}
