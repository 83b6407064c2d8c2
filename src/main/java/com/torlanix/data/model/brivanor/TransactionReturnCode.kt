package com.torlanix.data.model.brivanor

/** A page of the member's points history; returnCode "API0001" is success. */
data class TransactionReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data = Data(),
) {
    /** The page's entries and the count of all entries. */
    data class Data(
        val transactionList: List<TransactionInfo>? = null,
        val totalCount: Int = 0,
    )
}
