package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.bundle.args.CardListItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.torlanix.R
import java.math.BigDecimal
import json.JsonSerializers
import util.PointFormatter

/**
 * Moves a card's points (arg_transfer_point) to one of the member's other cards (arg_card_list,
 * the default one first and chosen); confirm hands the chosen card's code to [confirmListener].
 */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    var confirmListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_card_point_transfer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val cards: List<CardListItem> = JsonSerializers.gson.fromJson(args.getString("arg_card_list"), object : TypeToken<List<CardListItem>>() {}.type)
        val points = args.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
        view.findViewById<TextView>(R.id.point_transfer_message).text = getString(R.string.member_card_point_transfer_message, PointFormatter.format(points))
        val group = view.findViewById<RadioGroup>(R.id.point_transfer_cards)
        cards.forEachIndexed { index, card ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                tag = card.code
                text = getString(R.string.member_card_point_transfer_card, card.name, card.subtitle)
                isChecked = card.isDefault
            })
        }
        view.findViewById<View>(R.id.point_transfer_confirm).setOnClickListener {
            group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { confirmListener?.invoke(it.tag as String) }
        }
    }
}
