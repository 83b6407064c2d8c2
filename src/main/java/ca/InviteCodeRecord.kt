/*
 * A record is either in progress or complete; both share the displayed fields, and only complete
 * ones add their campaign's status and type.
 */
package ca

/** A row of the invite code's records: the friend, the mission's state, its reward and time. */
sealed class InviteCodeRecord {
    abstract val backendId: Int
    /**
     * The friend's name and phone as one display string.
     */
    abstract val userNameAndPhone: String
    /**
     * Status, mission, reward and time are held as display text, not parsed values.
     */
    abstract val status: String
    abstract val mission: String
    abstract val reward: String
    abstract val time: String

    /**
     * A record still in progress, with just the shared fields.
     */
    data class Processing(
        override val backendId: Int,
        override val userNameAndPhone: String,
        override val status: String,
        override val mission: String,
        override val reward: String,
        override val time: String,
    ) : InviteCodeRecord()

    /** A finished one also carries its campaign's status and type. */
    data class Complete(
        override val backendId: Int,
        override val userNameAndPhone: String,
        override val status: String,
        override val mission: String,
        override val reward: String,
        override val time: String,
        val status2: com.torlanix.data.model.invitecode.CampaignStatus?,
        val type2: String?,
    ) : InviteCodeRecord()
}
