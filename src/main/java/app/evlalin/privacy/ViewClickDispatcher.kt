/*
 * One listener type serves several screens, and the kind value decides which type ctx is cast to.
 * Kind 0 runs the result popup's optional button callback. Kind 1 shows the promotion
 * mutually-exclusive dialog using the holder's item view context. Every other value triggers back
 * navigation on the fragment's activity.
 */
package app.evlalin.privacy

import android.view.View
import app.login.password.DialogButtonClickListener
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.switchlang.SwitchLangFragment
import promotion.PromotionViewHolder
import ui.dialog.DialogUtils

// Shared click listener; kind selects the action to run on ctx.
class ViewClickDispatcher(
    private val ctx: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // ctx must match kind; a mismatched pair throws ClassCastException only when the
                // click happens.
                val popup = ctx as LineBindingResultPopup
                popup.onButtonClick?.invoke()
            }

            1 -> {
                val holder = ctx as PromotionViewHolder
                DialogUtils.showTitledDialog(
                    holder.itemView.context,
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_message),
                    DialogButtonClickListener(1)
                )
            }

            else -> {
                val fragment = ctx as SwitchLangFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
