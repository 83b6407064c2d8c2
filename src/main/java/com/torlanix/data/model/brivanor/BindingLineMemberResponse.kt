package com.torlanix.data.model.brivanor

/** The shop's answer to a LINE binding: its return code and the result's name. */
data class BindingLineMemberResponse(val returnCode: String? = null, val data: String? = null, val message: String? = null)
