package app.account.view

import android.content.DialogInterface

internal class ErrorDialogClickListener(
    private val fragment: LoginViewImpl,
    private val message: String?
) : DialogInterface.OnClickListener {
    /**
     * Dismisses first, then opens message as a URL; a null message only closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        if (message != null) {
            fragment.openUrl(message)
        }
    }
}
