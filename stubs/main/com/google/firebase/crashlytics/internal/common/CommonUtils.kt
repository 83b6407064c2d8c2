/*
 * Stand-in for Firebase Crashlytics' CommonUtils, which no registry reached here serves: only the
 * rooted-device check that the app calls, on the signs the crash reporter reads.
 */
package com.google.firebase.crashlytics.internal.common

import android.os.Build
import java.io.File

/**
 * Unlike Crashlytics, counts test-keys and su on emulators too.
 */
object CommonUtils {
    /** True on a build signed with test keys, or with Superuser or an su binary installed. */
    @JvmStatic
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            File("/system/app/Superuser.apk").exists() ||
            File("/system/xbin/su").exists()
}
