package com.torlanix.data.model.brivanor

/** The member's store credit account as the shop answers it; none when the shop keeps no store credit. */
data class StoreCreditAccountResponse(val returnCode: String? = null, val data: StoreCreditAccountData? = null)
