/*
 * Builds its view in code when constructed: a vertical layout holding the message and an OK
 * button, wrapped in an AlertDialog that show() displays. The button's listener gets this object,
 * so onConfirm can be set or changed at any time before the click.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.brivanor.forgetcard.ForgetCardMultiClickListener
import com.torlanix.R

/**
 * A coupon's message with one confirm button, for a coupon that can't be shown as it is: the
 * button runs [onConfirm] and closes it (ForgetCardMultiClickListener).
 */
class FallbackCouponDialog(context: Context, message: String, var onConfirm: (() -> Unit)? = null) {
    val dialog: AlertDialog

    init {
        val confirm = Button(context).apply { setText(R.string.ok) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = message })
            addView(confirm)
        }
        dialog = AlertDialog.Builder(context).setView(content).create()
        confirm.setOnClickListener(ForgetCardMultiClickListener(this, 1))
    }

    fun show() = dialog.show()
}
