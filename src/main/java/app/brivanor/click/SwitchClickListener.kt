/*
 * Dispatches a click on target by kind. 0 submits a success popup, 1 dismisses the phone input
 * dialog, and any other value navigates from a side bar menu row.
 */
package app.brivanor.click

import android.view.View
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import ib.ContentDescriptionStrings
import sidebar2.ShoppingCartRoute
import app.phoneinput.PhoneInputDialog

class SwitchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as MemberCardOperationSuccessPopup).run {
                onSubmit?.invoke()
            }

            1 -> (target as PhoneInputDialog).run {
                dismiss()
            }

            else -> (target as ShoppingCartRoute.MenuViewHolder).run {
                // itemPosition indexes items both here and for the title, so items must still hold
                // that position when the click arrives.
                val navigationName: String? = items[this.itemPosition].navigateName
                this.listener.navigate(this.itemPosition, navigationName, null)
                // The side bar menu string becomes the parent title, and the item's sideBarTitle
                // is passed beside it.
                val parentTitle = itemView.context.getString(ContentDescriptionStrings.fa_side_bar_nav_menu)
                this.listener.setTitle(
                    parentTitle,
                    null,
                    items[itemPosition].sideBarTitle,
                    null
                )
            }
        }
    }
}
