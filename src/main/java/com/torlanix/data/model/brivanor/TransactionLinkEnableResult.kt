/*
 * Data may be null. enableLink defaults to false, so a missing flag leaves the entries without
 * links.
 */
package com.torlanix.data.model.brivanor

/** Whether the entries of the points history open their order's detail; returnCode "API0001" is success. */
data class TransactionLinkEnableResult(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(val enableLink: Boolean = false)
}
