/*
 * returnCode is non-null and defaults to API0002, so an instance built without a code reads as
 * refused.
 */
package com.torlanix.data.model.brivanor

/** The card API's answer to sending a forgotten-card code by SMS: API0001 sent, API0002 refused, API0009 the member's codes are used up. */
class SendForgottenMembershipCardSMSData(val returnCode: ReturnCode = ReturnCode.API0002) {
    enum class ReturnCode { API0001, API0002, API0009 }
}
