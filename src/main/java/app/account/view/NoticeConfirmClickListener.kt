package app.account.view

import android.content.DialogInterface

/** Confirms the shop's notice about the number entered: closes it, the member stays on the form. */
class NoticeConfirmClickListener(private val view: LoginViewImpl) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.hideProgress()
        dialog.dismiss()
    }
}
