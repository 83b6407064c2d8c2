/*
 * Builds a coupon dialog in code from its arguments and reports the button and the closing to two
 * optional callbacks. onCreateDialog lays out a centred vertical column. A button tap calls the
 * Listener's onActionClick, then dismisses; the dismissal runs onDismiss and both callbacks. The
 * callbacks live only in fields, so the caller sets them on the instance it shows.
 */
package com.torlanix.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The main screen's coupon dialog: a picture, a big title, a title and a subtitle, and one button
 * whose action the listener takes. Its arguments are "ShopHomeDialogFragment.BigTittle", ".Tittle",
 * ".SubTittle", ".PositiveText" and ".IMAGE" (a drawable).
 */
class ShopHomeDialogFragment : DialogFragment() {
    /** What the dialog's button and its closing do. */
    interface Listener {
        fun onActionClick()
        fun onDismiss()
    }

    private var btnClickListener: Listener? = null
    private var dismissListener: (() -> Unit)? = null

    fun setOnBtnClickListener(listener: Listener) {
        btnClickListener = listener
    }

    /** Runs once the dialog is gone, whichever way it closed. */
    fun setListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment is shown without arguments. A missing text key
        // leaves its line empty, and the image is added only when IMAGE is present.
        val args = requireArguments()
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // 16 dp turned into pixels: density 2.0 gives 32, and density 1.5 gives 24 after
            // truncation.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            if (args.containsKey(IMAGE)) addView(ImageView(context).apply { setImageResource(args.getInt(IMAGE)) })
            addView(TextView(context).apply { text = args.getString(BIG_TITLE); textSize = 20f; gravity = Gravity.CENTER })
            // TITLE is read as a CharSequence, so styled text keeps its spans; the other keys are
            // read as plain strings.
            addView(TextView(context).apply { text = args.getCharSequence(TITLE); gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = args.getString(SUB_TITLE); gravity = Gravity.CENTER })
            addView(Button(context).apply {
                text = args.getString(POSITIVE_TEXT)
                setOnClickListener {
                    btnClickListener?.onActionClick()
                    // dismiss leads to onDismiss, so a tap ends with onActionClick, then the
                    // Listener's onDismiss, then the dismiss lambda.
                    dismiss()
                }
            })
        }
        return Dialog(context).apply { setContentView(content) }
    }

    /**
     * Runs whichever way the dialog closes, calling the Listener's onDismiss before the lambda;
     * either may be unset.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        btnClickListener?.onDismiss()
        dismissListener?.invoke()
    }

    private companion object {
        const val BIG_TITLE = "ShopHomeDialogFragment.BigTittle"
        const val TITLE = "ShopHomeDialogFragment.Tittle"
        const val SUB_TITLE = "ShopHomeDialogFragment.SubTittle"
        const val POSITIVE_TEXT = "ShopHomeDialogFragment.PositiveText"
        const val IMAGE = "ShopHomeDialogFragment.IMAGE"
    }
}
