/*
 * Asks the package manager for the package's info; a NameNotFoundException means the app is not
 * installed.
 */
package n5

import android.content.Context
import android.content.pm.PackageManager

/** Whether the app of packageName is installed on the device. */
fun isAppInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
