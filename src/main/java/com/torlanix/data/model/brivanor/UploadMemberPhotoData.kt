/*
 * fields maps names to untyped values. Every level, data included, is nullable.
 */
package com.torlanix.data.model.brivanor

/** Where the member's new photo goes: the address to upload it to and the fields to send with it. */
data class UploadMemberPhotoData(val returnCode: String? = null, val data: Data? = null) {
    data class Data(val uploadUrl: String? = null, val fields: Map<String, Any>? = null)
}
