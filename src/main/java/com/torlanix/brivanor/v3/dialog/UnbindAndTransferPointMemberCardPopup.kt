/*
 * Builds its message from the fragment arguments and routes each button's click: confirm and
 * cancel go through listener classes given this fragment and a case number, 0 and 1, while
 * unbind-only calls unbindListener directly.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import app.brivanor.click.FragmentClickListener
import android.view.LayoutInflater
import android.view.View
import ui.listeners.MultiCaseClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import java.math.BigDecimal
import util.PointFormatter

/**
 * Asks, before a card with points is unbound, whether its points (arg_point) go to another card
 * (arg_card_title, arg_card_code) first, or are given up with the card.
 */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    /**
     * Within this fragment's own code it is read only through onSubmit.
     */
    var unbindAndTransferListener: (() -> Unit)? = null
    var unbindListener: (() -> Unit)? = null

    /** What the confirm button does: move the points, then unbind. */
    val onSubmit: (() -> Unit)? get() = unbindAndTransferListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_unbind_and_transfer_point, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A missing arg_point, or one that isn't a BigDecimal, is shown as zero points.
        val point = args.getSerializable("arg_point") as? BigDecimal ?: BigDecimal.ZERO
        // The card title and code go into the string as they are read, null included.
        view.findViewById<TextView>(R.id.unbind_transfer_message).text = getString(
            R.string.member_card_manager_unbind_and_transfer_message,
            PointFormatter.format(point), args.getString("arg_card_title"), args.getString("arg_card_code"),
        )
        view.findViewById<Button>(R.id.unbind_transfer_confirm).setOnClickListener(FragmentClickListener(this, 0))
        // Invokes unbindListener only; nothing here dismisses the popup, and with no listener set
        // the click does nothing.
        view.findViewById<Button>(R.id.unbind_only).setOnClickListener { unbindListener?.invoke() }
        view.findViewById<Button>(R.id.unbind_cancel).setOnClickListener(MultiCaseClickListener(this, 1))
    }
}
