/*
 * isSuccess is recomputed on every read. It is true only when ReturnCode.from maps returnCode to
 * API0001. carrierCode may be null.
 */
package com.torlanix.data.model.carrier

import returncode.ReturnCode

/** The shop's answer about the member's e-invoice carrier code: API0001 when it was read or saved. */
data class CarrierCodeResponse(val returnCode: String?, val message: String?, val carrierCode: String?) {
    val isSuccess: Boolean get() = ReturnCode.from(returnCode) == ReturnCode.API0001
}

/** The carrier code the member asks the shop to keep. */
data class CarrierCodeBody(val carrierCode: String)
