package com.torlanix.data.model.apiresponse

/** A shop API answer that carries only its return code (api.ApiReturnCode's names) and message. */
open class ReturnCode(
    @JvmField val returnCode: String? = null,
    @JvmField val message: String? = null
)
