package com.torlanix.data.model.salepagev2info

/** A way a sale page is paid: its type, a short description and the declaration shown when its row opens. */
data class PayProfileType(
    val payProfileTypeDef: String? = null,
    val description: String? = null,
    val declaration: String? = null,
)
