/*
 * Cancel handler that hides the fragment's progress first, then dismisses the clicked dialog.
 */
package app.account.view

import android.content.DialogInterface

internal class CancelClickListener(
    private val fragment: LoginViewImpl
) : loginui.LoginCancelListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.hideProgress()
        dialog.dismiss()
    }
}
