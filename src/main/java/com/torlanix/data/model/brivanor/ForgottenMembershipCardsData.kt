/*
 * Holds the lookup's result code and the found cards. Each card has its code and meta id,
 * defaulting to empty and 0.
 */
package com.torlanix.data.model.brivanor

/** The cards the shop issued to the member's phone and nobody bound: API0001 found, API0007 a wrong code, API0008 an expired code. */
class ForgottenMembershipCardsData(val returnCode: ReturnCode? = null, val data: Data? = null) {
    enum class ReturnCode { API0001, API0002, API0007, API0008 }

    class Data(val membershipCardList: List<Card>? = null)

    /**
     * Defaults apply when the shop leaves a value out.
     */
    class Card(val membershipCardCode: String = "", val cardMetaId: Int = 0)
}
