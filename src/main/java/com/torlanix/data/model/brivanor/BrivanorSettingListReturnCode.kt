/*
 * Holds a return code and a list of named on/off entries, empty by default.
 */
package com.torlanix.data.model.brivanor

/** The member zone's switchable entries (e.g. RegularPurchase). */
data class BrivanorSettingListReturnCode(
    val returnCode: String? = null,
    val data: List<Setting> = emptyList(),
) {
    /**
     * isEnable defaults to false.
     */
    data class Setting(val name: String? = null, val isEnable: Boolean = false)
}
