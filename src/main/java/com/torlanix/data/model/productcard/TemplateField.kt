package com.torlanix.data.model.productcard

/** A field of the shop's product card template: the meta field (key) it shows and how. */
data class TemplateField(
    val key: String,
    val displayType: String,
    val textSize: Int? = null,
    val textWeight: String = "Normal",
    val textColor: String? = null,
)
