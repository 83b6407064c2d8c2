/*
 * Holds whether forgotten-card lookup is allowed, defaulting to API0002 (refused) when no code is
 * given, plus an optional service phone.
 */
package com.torlanix.data.model.brivanor

/**
 * The card API's answer of whether the member may look up forgotten cards: API0001 yes, API0002 refused,
 * API0003 the member has only the online card, API0004 no card of the member's is left to bind,
 * API0009 the member's codes are used up.
 */
class IsMemberCardForgottenEnable(
    val returnCode: ReturnCode = ReturnCode.API0002,
    /** The shop's customer service phone, which a member without a card to look up may call. */
    val servicePhone: String? = null,
) {
    /**
     * The codes as described in the class comment.
     */
    enum class ReturnCode { API0001, API0002, API0003, API0004, API0009 }
}
