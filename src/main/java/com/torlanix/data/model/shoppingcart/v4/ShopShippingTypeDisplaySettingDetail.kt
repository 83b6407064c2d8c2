package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.gson.TorlanixDate

/** The shop's promotion hint on a shipping type: its lines (tag, message) and colour, shown until displayEndDateTime. */
data class ShopShippingTypeDisplaySettingDetail(
    val displayEndDateTime: TorlanixDate = TorlanixDate(0),
    val displayText: List<String> = emptyList(),
    val colorCode: String? = null,
)
