package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.gson.TorlanixDate

/** The shop's promotion hint on a pay type: its lines (tag, message), colour and link, shown until displayEndDateTime. */
data class ShopPayTypeDisplaySettingDetail(
    val payTypeDef: String? = null,
    val displayEndDateTime: TorlanixDate = TorlanixDate(0),
    val displayText: List<String> = emptyList(),
    val colorCode: String? = null,
    val linkUrl: String? = null,
)
