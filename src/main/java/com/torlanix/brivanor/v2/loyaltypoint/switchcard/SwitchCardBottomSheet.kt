/*
 * Parses the cards from the JSON argument with Gson and builds one padded text row per card in
 * code; a tap on a row passes that card's code to listener.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import config.JsonSerializers
import loyaltypoint.MemberCardWrapper

/** The member's cards (argument "arg_card_list", JSON), one row each; a tap hands its code to listener. */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {
    /**
     * A plain var: a recreated sheet starts with null, and taps do nothing until it is set again.
     * A tap doesn't close the sheet.
     */
    var listener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument must be present: Gson returns null for a null string, which this non-null
        // list can't hold.
        val cards: List<MemberCardWrapper> = JsonSerializers.gson.fromJson(
            requireArguments().getString("arg_card_list"), object : TypeToken<List<MemberCardWrapper>>() {}.type
        )
        // 16 dp in pixels; a density of 2.0 gives 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            cards.forEach { card ->
                addView(TextView(context).apply {
                    text = "${card.title} ${card.code}"
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener { listener?.invoke(card.code) }
                })
            }
        }
    }
}
