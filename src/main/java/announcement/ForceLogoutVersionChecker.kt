/*
 * Holds version-comparison helpers for the force-logout check. parseVersion turns dotted text into
 * integer parts, and compareVersions orders two such lists; both are static, so they work without
 * an instance.
 */
package announcement

import android.content.Context
import com.torlanix.ActionController
import com.torlanix.base.config.AppSettingPrefs

/**
 * Decides whether this app version must log the member out once; settings keep the last version
 * that did, and callback is told the result.
 */
class ForceLogoutVersionChecker(
    val context: Context,
    val settings: AppSettingPrefs,
    val callback: Callback?,
    val actionController: ActionController?,
) {

    fun interface Callback {
        fun onResult(shouldLogout: Boolean)
    }

    companion object {
        /** Negative when a is older than b, zero when equal, with missing parts counted as zero. */
        @JvmStatic
        fun compareVersions(a: List<Int>, b: List<Int>): Int {
            // The loop runs to the longer length, so [2, 1] and [2, 1, 0] compare equal. Example:
            // [2, 1] against [2, 0, 5] stops at index 1, where 1 > 0, and gives a positive result.
            for (i in 0 until maxOf(a.size, b.size)) {
                val left = if (isValidIndex(i, a)) a[i] else 0
                val right = if (isValidIndex(i, b)) b[i] else 0
                if (left != right) return left.compareTo(right)
            }
            return 0
        }

        /** "2.1.0" gives [2, 1, 0]; a part that is not a number counts as zero, and empty text gives no parts. */
        @JvmStatic
        fun parseVersion(version: String?): List<Int> =
            if (version.isNullOrBlank()) emptyList() else version.trim().split(".").map { it.trim().toIntOrNull() ?: 0 }

        /**
         * Bounds both ends, so compareVersions reads past the end of the shorter list as 0.
         */
        @JvmStatic
        fun isValidIndex(index: Int, version: List<Int>): Boolean = index >= 0 && index < version.size
    }
}
