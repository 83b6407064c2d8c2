/*
 * Holds callback objects for the cart screen. One stores the phantom-member check on the activity,
 * one sends the registration dialog's button to the member zone route, and one shows cart messages
 * in a dialog.
 */
package cartui

import android.content.DialogInterface
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.module.shoppingcart.ui.CartRegistrationView
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.nineyirouter.RouterHelper
import datasource.PhantomMemberCallback
import datasource.SendToCartCallback
import routes.RouteNames
import ui.dialog.DialogUtils

/** Keeps whether the signed-in member is a phantom member, or whether the check failed, on the cart. */
class ErrorEvent(private val activity: ShoppingCartActivity) : PhantomMemberCallback {
    fun setState(isPhantomMember: Boolean, isFailed: Boolean) {
        // A failed check counts as not phantom, so isPhantomMember true with isFailed true stores
        // false.
        activity.isPhantomMember = isPhantomMember && !isFailed
    }
}

/** The registration dialog's button: the member zone, where the member gives the registration data. */
class DialogEvent(private val view: CartRegistrationView, private val member: RegistrationSettingMember) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Navigates from the view's activity with no extra arguments.
        RouterHelper.build(RouteNames.routingBrivaNorFragmentEntryV3).navigate(view.activity, null)
    }
}

/** How sending items to the cart went, shown on the cart. */
class BarcodeScannerViewModel(@JvmField val activity: ShoppingCartActivity) : SendToCartCallback {
    /**
     * A null message shows as empty dialog text.
     */
    fun showMessage(message: String?) = DialogUtils.showMessageDialog(activity, message.orEmpty(), null)
}
