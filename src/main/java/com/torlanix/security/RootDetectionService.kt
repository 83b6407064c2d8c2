package com.torlanix.security

import aidl.IRootDetectionService
import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.io.File

/**
 * Runs the last root check in its own isolated process, whose mounts a root hider doesn't clean:
 * a mount of Magisk's files there means the device is rooted.
 */
class RootDetectionService : Service() {
    private val binder = object : IRootDetectionService.Stub() {
        override fun checkRoot(): Boolean =
            runCatching { File("/proc/self/mounts").readLines().any { it.contains("magisk", ignoreCase = true) } }
                .getOrDefault(false)
    }

    override fun onBind(intent: Intent): IBinder = binder
}
