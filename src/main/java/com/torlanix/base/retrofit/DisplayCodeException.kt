package com.torlanix.base.retrofit

/** A failure the shop's API reported with a code to show the user. */
class DisplayCodeException(val displayCode: String, message: String? = null) : Exception(message ?: "error $displayCode")
