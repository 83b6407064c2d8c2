package com.torlanix.data.model.brivanor

/** The answer of a store member binding: its return code and, when refused, the shop's message. */
data class LocationBindingReturnCode(val returnCode: String? = null, val message: String? = null)
