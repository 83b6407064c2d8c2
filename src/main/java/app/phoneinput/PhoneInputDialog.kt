package app.phoneinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.brivanor.click.SwitchClickListener
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView

/** A dialog that takes a phone number in a [PhoneInputView]; its cancel button closes it. */
class PhoneInputDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(PhoneInputView(context))
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener(SwitchClickListener(this@PhoneInputDialog, 1))
            })
        }
}
