/*
 * Builds its country rows in code each time its view is created, from countries set before the
 * dialog shows.
 */
package app.phoneinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.brivanor.click.SwitchClickListener
import coupon.transfer.model.CountryItem

/**
 * The countries of a [com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView], which its country code opens:
 * a tap on one chooses it, the cancel button closes the list.
 */
class PhoneInputDialog : DialogFragment() {
    /**
     * Must be set before the view is created; rows are built from it in onCreateView, so later
     * changes do not show until the view is built again.
     */
    var countries: List<CountryItem> = emptyList()
    var onCountryClick: (CountryItem) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            countries.forEach { item ->
                addView(TextView(context).apply {
                    text = "${item.name} ${item.displayCountryCode}"
                    // The padding is in raw pixels, not dp.
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        // The callback runs before dismiss, so it gets the chosen item while the
                        // dialog is still attached.
                        onCountryClick(item)
                        dismiss()
                    }
                })
            }
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener(SwitchClickListener(this@PhoneInputDialog, 1))
            })
        }
}
