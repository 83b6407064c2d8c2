/*
 * Decides whether the device looks rooted or has ADB enabled, and hands the answer to callers as a
 * SecureState. requestState queues callbacks and binds RootDetectionService once. When the service
 * connects, serviceConnection computes the state with isDeviceRooted and isAdbEnabled, drains the
 * queue through notifyCallbacks and then unbinds. The computed state is kept, so later requests
 * are answered from it at once. When shouldSkipCheck holds, no service is bound and the caller
 * gets a secure state straight away.
 */
package app.security

import aidl.IRootDetectionService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.torlanix.base.config.AppConfig
import com.torlanix.security.RootDetectionService
import com.scottyab.rootbeer.RootBeerNative
import rootcheck.RootBeerConstants
import rootcheck.RootBeerHelper
import rootlog.RootLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner

class RootDetector(
        private val context: Context
) {

    /**
     * Set in onServiceConnected just before serviceBound becomes true. That is why isDeviceRooted
     * checks serviceBound before it reaches this field.
     */
    private lateinit var serviceBinder: IRootDetectionService

    private var serviceBound = false

    /**
     * Never reset, so each detector binds the service at most once.
     */
    private var bindRequested = false

    /**
     * Null until the service first connects. While it is null, callbacks wait in pendingCallbacks.
     */
    private var secureState: SecureState? = null

    private val pendingCallbacks = ArrayList<(SecureState) -> Unit>()

    private val rootBeerHelper =
        RootBeerHelper(
            context
        )

    /**
     * Runs and clears every queued callback, but only once secureState exists. Without a state the
     * queue is left untouched, so onServiceConnected can drain it later.
     */
    fun notifyCallbacks() {
        if (pendingCallbacks.size <= 0) return
        secureState?.let { currentState ->
            pendingCallbacks.forEach {
                it(currentState)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * The skip path answers synchronously and never binds. Otherwise the callback is queued, and
     * the trailing notifyCallbacks answers it at once if a state already exists.
     */
    fun requestState(callback: (SecureState) -> Unit) {
        if (shouldSkipCheck()) {
            callback(
                    SecureState(
                            isSecure = true,
                            isRooted = false,
                            isAdbEnable = isAdbEnabled(),
                            shouldIgnoreSecuritySetting = shouldSkipCheck()
                    )
            )
        } else {
            pendingCallbacks.add(callback)

            if (!bindRequested) {
                val intent = Intent(context, RootDetectionService::class.java)
                // The application context is used here and also for the matching unbindService
                // call in onServiceConnected.
                context.applicationContext.bindService(
                        intent,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                )
                bindRequested = true
            }

            notifyCallbacks()
        }
    }

    fun isAdbEnabled(): Boolean {
        // A missing setting falls back to 0, and only the value 1 counts as enabled.
        return Settings.Secure.getInt(
                context.contentResolver,
                Settings.Global.ADB_ENABLED, 0
        ) == 1
    }

    /**
     * Returns true at the first check that fires, in this order: paths, binaries, getprop flags,
     * writable mounts, test-keys, "which su", the native check, magisk, and finally the service.
     * Throws if called before the service connects.
     */
    fun isDeviceRooted(): Boolean {
        if (!serviceBound) throw IllegalStateException("RootDetectionService not bound yet.")
        if (CommonUtils.isRooted())
            return true
        if (rootBeerHelper.anyPathExists(RootBeerConstants.ROOT_PATHS.toMutableList())) {
            return true
        }
        val paths = mutableListOf<String>()
        paths.addAll(RootBeerConstants.SU_PATHS)
        if (rootBeerHelper.anyPathExists(paths)) {
            return true
        }
        if (RootBeerHelper.hasBinary("su")) {
            return true
        }
        // Each key maps to the value that marks an insecure build. A line such as "[ro.secure]:
        // [0]" contains both the key and "[0]", so it counts.
        val props = hashMapOf<String, String>()
        props["ro.debuggable"] = "1"
        props["ro.secure"] = "0"
        val lines = readCommandLines("getprop")
        lines?.let {
            var propsFound = false
            lines.forEach {
                props.keys.forEach { key ->
                    if (it.contains(key)) {
                        val pos = "[${props[key]}]"
                        if (it.contains(pos)) {
                            "$key = $pos detected!"
                            propsFound = true
                            RootLogger.logDetected()
                        }
                    }
                }
            }
            if (propsFound) return true
        }
        val lines2 = readCommandLines("mount")
        lines2?.let {
            var result = false
            lines2.forEach {
                // A line like "/dev/block/sda /system ext4 rw,relatime" gives "/system" as the
                // mount point and "rw,relatime" as the options. Lines with fewer than four fields
                // are logged and skipped.
                val line = it.split(" ")
                if (line.size < 4) {
                    RootLogger.log("Error formatting mount line: $it")
                } else {
                    val mountPoint = line[1]
                    val mountOptions = line[3]

                    RootBeerConstants.MOUNT_PATHS.forEach {
                        // A mount point listed in MOUNT_PATHS counts as rooted only if one of its
                        // options is exactly "rw", ignoring case.
                        if (mountPoint.equals(it, ignoreCase = true)) {
                            val options = mountOptions.split(",")
                            options.forEach {
                                if (it.equals("rw", ignoreCase = true)) {
                                    "$it path is mounted with rw permissions! $line"
                                    result = true
                                    RootLogger.logDetected()
                                    return@forEach
                                }
                            }
                        }
                    }
                }
            }
            if (result) return true
        }

        val result = Build.TAGS
        if (result != null && result.contains("test-keys"))
            return true

        // check whether "which su" finds a binary
        if (isSuBinaryFound())
            return true

        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            RootLogger.log("We could not load the native library to test for root")
        } else {
            val paths = RootBeerConstants.nativeRootPaths()
            // Appends "su" to each native root path, so "/system/xbin/" becomes "/system/xbin/su".
            val pathsArray = Array(paths.size) { "${paths[it]}su" }

            val rootBeerNative =
                RootBeerNative()
            try {
                rootBeerNative.setLogDebugMessages(true)
                val returnCode = rootBeerNative.checkForRoot(pathsArray)
                // Any positive return code counts as rooted. A link error is swallowed, and the
                // remaining checks still run.
                if (returnCode > 0) {
                    return true
                }
            } catch (e: UnsatisfiedLinkError) {
            }
        }

        if (RootBeerHelper.hasBinary("magisk")) {
            return true
        }

        // Reached only when every local check came back negative.
        return serviceBinder.checkRoot()
    }

    /**
     * Any output line from "which su" counts as finding the binary. Any failure counts as not
     * found, and the process is destroyed in every case.
     */
    private fun isSuBinaryFound(): Boolean {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val bufferedReader =
                BufferedReader(InputStreamReader(process.inputStream))
            val result = bufferedReader.readLine()
            return result != null
        } catch (t: Throwable) {
        } finally {
            process?.destroy()
        }
        return false
    }

    private fun readCommandLines(command: String): List<String>? {
        var process: Process? = null
        var outputStream: InputStream? = null
        try {
            process = Runtime.getRuntime().exec(command)
            outputStream = process.inputStream
            outputStream?.let {
                // The "\A" delimiter makes the scanner return the whole output as a single token.
                // Empty output makes next throw NoSuchElementException, so the method returns null
                // and the caller skips that check.
                val scanner = Scanner(it).useDelimiter("\\A")
                val result = scanner.next()
                return result.split("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
        return null
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(
                componentName: ComponentName,
                iBinder: IBinder
        ) {
            serviceBinder = IRootDetectionService.Stub.asInterface(iBinder)

            // Must be set before the state is computed, because isDeviceRooted throws while
            // serviceBound is false.
            serviceBound = true

            // isSecure is true only when ADB is off and no root check fires.
            secureState = SecureState(
                    isSecure = !isAdbEnabled() && !isDeviceRooted(),
                    isRooted = isDeviceRooted(),
                    isAdbEnable = isAdbEnabled(),
                    shouldIgnoreSecuritySetting = shouldSkipCheck()
            )

            notifyCallbacks()
            context.applicationContext.unbindService(this)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            serviceBound = false
        }
    }

    companion object {
        /**
         * The check is skipped when root checking is disabled or when AppConfig marks it as
         * skipped.
         */
        fun shouldSkipCheck() = !AppConfig.isRootCheckEnabled.value || AppConfig.isRootCheckSkipped.value
    }
}
