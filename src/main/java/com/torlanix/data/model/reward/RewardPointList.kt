/*
 * Wraps the reward tab answer; Datum defaults totalPoint to 0 and rewards to empty when they are
 * omitted.
 */
package com.torlanix.data.model.reward

/** The member's points and the rewards of one tab; returnCode API0002 when no member is signed in. */
data class RewardPointList(
    val returnCode: String? = null,
    val datum: Datum? = null,
) {
    data class Datum(
        val totalPoint: Long = 0,
        val rewards: List<RewardPointItem> = emptyList(),
    )
}
