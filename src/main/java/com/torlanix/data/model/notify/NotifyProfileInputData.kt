/*
 * Carries the push switches to save, tagged with the guid that a new IdManager gives when each
 * object is built.
 */
package com.torlanix.data.model.notify

import app.handlers.IdManager
import com.google.gson.annotations.SerializedName

/** This install's push message switches as they are to be kept. */
class NotifyProfileInputData {
    @SerializedName("Guid")
    val guid: String = IdManager().guid

    @SerializedName("AppPushProfileDataEntites")
    var appPushProfileDataEntites: List<APPPushProfile>? = null
}
