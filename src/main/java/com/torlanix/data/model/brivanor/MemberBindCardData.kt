/*
 * Holds the bind result code, the bound card's code and the shop's message.
 */
package com.torlanix.data.model.brivanor

/** The answer to binding a card: API0001 bound (with the card's code), API0002 no such card to bind. */
class MemberBindCardData(val returnCode: ReturnCode? = null, val data: Data? = null, val message: String? = null) {
    /**
     * API0003 and API0009 are further codes the answer may carry.
     */
    enum class ReturnCode { API0001, API0002, API0003, API0009 }

    /**
     * membershipCardCode is present with API0001.
     */
    class Data(val membershipCardCode: String? = null)
}
