/*
 * Reads the scope check: Data's isMatched defaults to false, and memberCardId stays null when
 * absent.
 */
package com.torlanix.data.model.promotion.v3

/** Whether the user is in the promotion's scope (API0001), with the member card it counts. */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(val isMatched: Boolean = false, val memberCardId: Long? = null)
}
