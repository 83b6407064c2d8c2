package com.torlanix.utils

import android.content.Context
import android.content.DialogInterface

/** Dialogs in the order that the payment pages give their parts. */
object DialogUtils {
    /** Shows [message] (under [title], if any) with a [positive] and a [negative] button and their listeners. */
    @JvmStatic
    fun showDialog(
        context: Context,
        positiveClick: DialogInterface.OnClickListener?,
        negativeClick: DialogInterface.OnClickListener?,
        title: String?,
        message: String?,
        positive: String?,
        negative: String?,
    ) = ui.dialog.DialogUtils.showDialog(context, title, message, positive, positiveClick, negative, negativeClick, true)
}
