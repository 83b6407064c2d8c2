/*
 * Defaults to API0009. Here API0002 and API0009 mean the reverse of the SMS answer's codes.
 */
package com.torlanix.data.model.brivanor

/** The card API's answer to sending a forgotten-card code by voice call: API0001 calling, API0002 the member's calls are used up, API0009 refused. */
class SendVerifyCodeByVoice(val returnCode: ReturnCode = ReturnCode.API0009) {
    enum class ReturnCode { API0001, API0002, API0009 }
}
