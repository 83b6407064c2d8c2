/*
 * Passes b before a to compareVersions, so higher versions sort first; an entry whose
 * parsedVersion was never set compares as version zero.
 */
package announcement

/** Orders force-logout versions newest first, comparing part by part with missing parts as zero. */
class ForceLogoutVersionComparator(private val checker: ForceLogoutVersionChecker) : Comparator<ForceLogoutVersionEntry> {

    override fun compare(a: ForceLogoutVersionEntry, b: ForceLogoutVersionEntry): Int =
        ForceLogoutVersionChecker.compareVersions(b.parsedVersion, a.parsedVersion)
}
