package com.torlanix.data.model.brivanor

/** The member's new photo, as Base64 JPEG or PNG bytes. */
data class MemberPhotoUpload(val image: String)
