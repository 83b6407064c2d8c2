/*
 * Carries the text of the member zone row below the card, as a MemberCardSource the zone's list
 * can hold.
 */
package memberzoneitem

import member.MemberCardSource

/** The row under the member card that invites the member to shop on to its next level. */
class BrivaNorItemData(val memberCardSubHint: MemberCardSubHint) : MemberCardSource {
    /** The hint: shown while the member has a next level to reach. */
    class MemberCardSubHint(private val text: String, private val nextLevelName: String?) {
        /**
         * Null and empty both count as no next level, so the hint stays hidden even when text is
         * set.
         */
        fun showSubHint(): Boolean = !nextLevelName.isNullOrEmpty()

        fun subHint(): String = text
    }
}
