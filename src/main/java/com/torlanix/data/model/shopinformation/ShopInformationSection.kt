package com.torlanix.data.model.shopinformation

/**
 * One section of the shop's information page: its type (e.g. shop_information_type_about), title and
 * text; the customer service's also the shop's LINE account and its WhatsApp chat link (each empty for none).
 */
data class ShopInformationSection(
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val lineCode: String = "",
    val whatsAppUrl: String = "",
)
