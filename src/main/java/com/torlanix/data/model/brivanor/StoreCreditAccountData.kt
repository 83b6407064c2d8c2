package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's store credit balance. */
data class StoreCreditAccountData(val balance: BigDecimal? = null)
