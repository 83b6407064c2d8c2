package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** Points of the member that stay valid until expireDate. */
data class LoyaltyPointInfo(
    val expireDate: TorlanixDate? = null,
    val balancePoint: BigDecimal? = null,
)
