/*
 * One OperationSetting per operation, reached only through getData() because data is private.
 * isEnabled defaults to true, so a setting built without it reads as open. cardCodeLength defaults
 * to 0 and validateRule to null.
 */
package com.torlanix.data.model.brivanor

/** The shop's settings of each card operation: whether it is open, and its rules. */
class MembershipCardOperationSettings(private val data: List<OperationSetting>? = null) {
    fun getData(): List<OperationSetting>? = data

    data class OperationSetting(
        val operationType: MembershipCardOperationType? = null,
        val isEnabled: Boolean = true,
        val isTransferPointEnabled: Boolean = false,
        /** The length of a card code, for binding. */
        val cardCodeLength: Int = 0,
        /** How the shop checks the codes of this operation, and the card code it checks them by. */
        val validateRule: MembershipCardOperationValidateRule? = null,
        val cardCode: String? = null,
    )
}
