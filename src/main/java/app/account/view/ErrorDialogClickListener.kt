package app.account.view

import android.content.DialogInterface

internal class ErrorDialogClickListener(
    private val fragment: LoginViewImpl,
    private val authUrl: String?
) : DialogInterface.OnClickListener {
    /**
     * Dismisses first, then opens authUrl; a null authUrl only closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        if (authUrl != null) {
            fragment.openUrl(authUrl)
        }
    }
}
