/*
 * Checks the Play services package through the package manager: whether it is present and enabled,
 * and whether its version code is below a minimum.
 */
package com.torlanix.utils

import android.content.Context
import android.content.pm.PackageManager

private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

/** Whether Google Play services is installed and enabled. */
fun isGooglePlayServiceAvailable(context: Context): Boolean =
    try {
        // Installed but disabled gives false, the same as not installed.
        context.packageManager.getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

/** The installed Google Play services' version. */
object PlayServiceVersion {
    /** Play services older than this deliver push tokens unreliably. */
    private const val MIN_VERSION_CODE = 12_451_000L

    @JvmStatic
    fun isOutdated(context: Context): Boolean =
        try {
            // Example: version code 12_450_999 is outdated and 12_451_000 is not.
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(PLAY_SERVICES_PACKAGE, 0).versionCode < MIN_VERSION_CODE
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package counts as outdated.
            true
        }
}
