/*
 * Holds one CRM tier, with its level end wrapped in LevelEndDateTime.
 */
package com.torlanix.data.model.brivanor

/** One CRM tier: its member card, level name and card image. */
data class CrmMemberTier(
    val MemberCardId: Int = 0,
    val MemberCardLevel: Int = 0,
    val MemberCardName: String? = null,
    val MemberCardImagePath: String? = null,
    val NextMemberCardName: String? = null,
    /** When the member's level ends. */
    val EndDateTime: LevelEndDateTime = LevelEndDateTime(),
) {
    /** A level's end as the shop gives it: epoch milliseconds. */
    class LevelEndDateTime(private val timeLong: Long = 0) {
        /**
         * Java-style getter for the end; 0 when the shop sends none, since that is the default.
         */
        fun getTimeLong(): Long = timeLong
    }
}
