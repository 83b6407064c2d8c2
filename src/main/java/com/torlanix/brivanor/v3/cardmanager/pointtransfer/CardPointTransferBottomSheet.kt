/*
 * Reads its arguments in onViewCreated. The card list arrives as a JSON string that the shared
 * Gson turns into CardListItem objects, and the points arrive as a Serializable BigDecimal. The
 * points fill the message, the cards fill a PointTransferListAdapter, and the confirm button
 * passes both this sheet and that adapter to CmsItemClickHandler.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.args.CardListItem
import app.bundle.args.PointTransferListAdapter
import app.cms.holder.CmsItemClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.torlanix.R
import java.math.BigDecimal
import json.JsonSerializers
import util.PointFormatter

/**
 * Moves a card's points (arg_transfer_point) to one of the member's other cards (arg_card_list,
 * the default one first and chosen); confirm asks, in a popup, to move them from the member's card
 * (arg_online_card_name, arg_online_card_code) and then hands the chosen card's code to
 * [confirmListener].
 */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set by whoever shows the sheet. It is kept only in memory, not in the arguments, so it is
     * null again after the sheet is recreated.
     */
    var confirmListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_card_point_transfer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The TypeToken keeps the element type, which Gson cannot recover from List alone.
        val cards: List<CardListItem> = JsonSerializers.gson.fromJson(args.getString("arg_card_list"), object : TypeToken<List<CardListItem>>() {}.type)
        // A missing value, or one that is not a BigDecimal, is shown as zero.
        val points = args.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
        view.findViewById<TextView>(R.id.point_transfer_message).text = getString(R.string.member_card_point_transfer_message, PointFormatter.format(points))
        val adapter = PointTransferListAdapter(cards)
        view.findViewById<RecyclerView>(R.id.point_transfer_cards).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The handler gets the sheet and the adapter, so it can read the chosen card at tap time.
        view.findViewById<View>(R.id.point_transfer_confirm).setOnClickListener(CmsItemClickHandler(1, this, adapter))
    }
}
