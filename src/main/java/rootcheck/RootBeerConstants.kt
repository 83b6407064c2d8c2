package rootcheck

/** The places the rooted-device check looks at. */
object RootBeerConstants {
    /** Files that root managers install. */
    val ROOT_PATHS = listOf(
        "/system/app/Superuser.apk",
        "/system/app/SuperSU.apk",
        "/system/etc/init.d/99SuperSUDaemon",
        "/system/xbin/daemonsu",
        "/sbin/.magisk",
        "/data/adb/magisk",
        "/cache/.disable_magisk",
    )

    /** Where an su binary is found on a rooted device. */
    val SU_PATHS = nativeRootPaths().map { it + "su" }

    /** Mount points that are read-only on a device that isn't rooted. */
    val MOUNT_PATHS = listOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")

    /** The folders, each ending with a separator, that root tools put their binaries in. */
    fun nativeRootPaths() = listOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
        "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
        "/system/xbin/", "/cache/", "/data/", "/dev/",
    )
}
