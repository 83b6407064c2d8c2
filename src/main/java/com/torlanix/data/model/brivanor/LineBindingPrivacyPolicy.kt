package com.torlanix.data.model.brivanor

/** The shop's privacy policy for LINE binding, as HTML (data). */
data class LineBindingPrivacyPolicy(val returnCode: String? = null, val data: String? = null)
