package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** One entry of the member's points history; occurType is the name of a loyaltypoint.TransactionType. */
data class TransactionInfo(
    val code: String? = null,
    val date: TorlanixDate? = null,
    val points: BigDecimal? = null,
    val occurType: String = "",
    val displayForOccurType: String? = null,
    val displayForOrderId: String? = null,
    val description: String? = null,
    val displayForOccurInfo: String? = null,
)
