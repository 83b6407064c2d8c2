package com.torlanix.data.model.brivanor

/** Whether the signed-in member has bound a LINE account (data). */
data class MemberLineBinding(val returnCode: String? = null, val data: Boolean = false)
