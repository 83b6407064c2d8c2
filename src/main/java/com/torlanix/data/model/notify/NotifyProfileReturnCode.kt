/*
 * Reads the answer that lists push kinds: ReturnCode and Data wrap the APPPushProfile list. Each
 * item's switchValue is mutable, so the same items can be edited and sent back through
 * NotifyProfileInputData.
 */
package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/** The kinds of push messages this install takes, each with its switch. */
class NotifyProfileReturnCode(
    @SerializedName("ReturnCode") val ReturnCode: String?,
    @SerializedName("Data") val Data: NotifyProfileData,
)

class NotifyProfileData(@SerializedName("APPPushProfileList") val APPPushProfileList: List<APPPushProfile>)

/** One kind of push message (promotions, orders …) and whether this install takes it. */
class APPPushProfile(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("SwitchValue") var switchValue: Boolean,
)
