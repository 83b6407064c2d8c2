/*
 * Unlike the open-card answer, Data here may be null, and IsAvailable defaults to false.
 */
package com.torlanix.data.model.brivanor

/** Whether a present (open card, birthday) can be taken. */
data class PresentStatus(val ReturnCode: String? = null, val Data: Status? = null) {
    data class Status(val IsAvailable: Boolean = false, val PresentName: String? = null)
}
