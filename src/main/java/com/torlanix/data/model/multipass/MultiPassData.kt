package com.torlanix.data.model.multipass

/** The shop's answer to a multipass request: the one-time token the wallet logs the member in with. */
data class MultiPassData(
    val returnCode: String = "",
    val multipassToken: String? = null,
)
