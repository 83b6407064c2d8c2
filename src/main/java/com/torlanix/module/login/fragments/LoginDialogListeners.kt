/*
 * Three dialog button listeners that each only dismiss their dialog. They ignore which button was
 * pressed, so any button they are set on just closes the dialog.
 */
package com.torlanix.module.login.fragments

import android.content.DialogInterface

/** OK on "reset your password on the shop's website": closes the notice. */
class ForgetPasswordDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** OK on a wrong account or password: closes the dialog, the member tries again. */
class PasswordErrorDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** OK on the shop's message: closes it. */
class MessageDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
