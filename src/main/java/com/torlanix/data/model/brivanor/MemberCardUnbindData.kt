/*
 * The answer to an unbind request; the return code and the message both stay null when absent.
 */
package com.torlanix.data.model.brivanor

/** The card API's answer of this operation: API0001 done, API0002 refused by the shop's rules. */
class MemberCardUnbindData(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { API0001, API0002, API0003, API0009 }
}
