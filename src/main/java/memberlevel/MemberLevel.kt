/*
 * Maps a member status text to a number, where a larger number means a higher level.
 */
package memberlevel

/**
 * A member's level by its status: a plain member, a VIP member (the member module's data filled
 * in) and a location VIP (also a store's member). Higher levels hold more of the member's data.
 */
enum class MemberLevel(val memberStatusLevel: Int, private val statusTypeDef: String) {
    Normal(0, "Normal"),
    Vip(1, "Vip"),
    LocationVip(2, "LocationVip");

    /**
     * Matching ignores case, so "vip" and "VIP" both give 1; an empty or unknown status such as
     * "Gold" falls back to Normal's 0.
     */
    companion object {
        /** The level of a member status (statusTypeDef); an unknown status is a plain member's. */
        @JvmStatic
        fun getMemberStatusLevelByMemberStatus(status: String): Int =
            entries.firstOrNull { it.statusTypeDef.equals(status, ignoreCase = true) }?.memberStatusLevel ?: Normal.memberStatusLevel
    }
}
