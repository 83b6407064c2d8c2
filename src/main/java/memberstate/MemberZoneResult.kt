/*
 * Declares what saving the member settings form can lead to, and where that form was opened from.
 */
package memberstate

/** What the member settings form is told after a save: a message, an error, or to close. */
sealed class MemberZoneResult {
    data class Message(val message: String) : MemberZoneResult()
    data class Error(val message: String) : MemberZoneResult()
    /**
     * A singleton, since closing carries no data.
     */
    object Exit : MemberZoneResult()
}

/** Where the member settings form was opened from: the member zone, or the registration flow. */
enum class MemberZoneSettingFrom { MemberZone, Register }
