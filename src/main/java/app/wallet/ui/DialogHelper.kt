/*
 * Funnels every page change into one fragment replace and every dialog into one AlertDialog
 * builder. navigateTo, showErrorDialog and Navigator all call these methods with a null tag.
 */
package app.wallet.ui

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torlanix.R

/** Opens the wallet's pages, fragments of the wallet screen, and its dialogs. */
object DialogHelper {
    /** Opens fragment with args in the wallet screen's pages; AddStack keeps the page it covers for back. */
    fun navigate(activity: FragmentActivity, fragment: Fragment, args: Bundle?, mode: NavigationMode, tag: String?, flags: Int) {
        // Arguments are set before the transaction, so the fragment has them when it is created.
        fragment.arguments = args
        // replace removes whatever page is in the container, so only one page shows at a time.
        activity.supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, fragment, tag).apply {
            // With Replace nothing goes on the back stack, so back skips past the page that was
            // replaced.
            if (mode == NavigationMode.AddStack) addToBackStack(tag)
        }.commit()
    }

    /** Shows a dialog of title (none if null) and desc; its button (confirmText, else Confirm) runs onConfirm. */
    fun showDialog(activity: FragmentActivity, title: String?, desc: String, confirmText: String?, onConfirm: ((FragmentActivity) -> Unit)?, flags: Int) {
        // Not cancelable, so only the button closes the dialog and onConfirm gets its chance to
        // run; a null onConfirm just closes it.
        AlertDialog.Builder(activity).setTitle(title).setMessage(desc).setCancelable(false)
            .setPositiveButton(confirmText ?: activity.getString(StringResIds.confirm)) { _, _ -> onConfirm?.invoke(activity) }
            .show()
    }

    /** description with the server's detail on a line of its own, when there is one. */
    fun withDetail(description: String, detail: String?): String = if (detail.isNullOrEmpty()) description else "$description\n($detail)"
}

/** An error dialog of desc (and title); its button runs positiveListener. */
fun FragmentActivity.showErrorDialog(title: String? = null, desc: String, positiveListener: ((FragmentActivity) -> Unit)? = null) =
    DialogHelper.showDialog(this, title, desc, null, positiveListener, 0)

/** Shows dialog unless the host has saved its state, where showing would throw. */
fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
    // isStateSaved is true after the host saves its state; the dialog is then dropped, not shown
    // later.
    if (!manager.isStateSaved) dialog.show(manager, tag)
}
