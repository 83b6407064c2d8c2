/*
 * The getters of ReturnCode and returnCode would both be getReturnCode(), so the lowercase views
 * are renamed returnCodeValue() and messageValue(). Data is a JvmField, which leaves getData()
 * free for data.
 */
package com.torlanix.data.model.brivanor

/** The member zone's display settings as the API wraps them. */
data class VIPMemberDisplaySettings(
    val ReturnCode: String? = null,
    val Message: String? = null,
    @JvmField val Data: VIPMemberDisplaySettingsData = VIPMemberDisplaySettingsData(),
) {
    val data: VIPMemberDisplaySettingsData
        get() = Data

    @get:JvmName("returnCodeValue") val returnCode: String? get() = ReturnCode

    @get:JvmName("messageValue") val message: String? get() = Message
}
