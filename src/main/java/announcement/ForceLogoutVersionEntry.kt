/*
 * A plain mutable holder; setting version does not fill parsedVersion, which stays empty until it
 * is set.
 */
package announcement

/** One app version that logs members out: the version as written, its parts, and the message. */
class ForceLogoutVersionEntry {
    var version: String = ""

    var message: String = ""

    var parsedVersion: List<Int> = emptyList()
}
