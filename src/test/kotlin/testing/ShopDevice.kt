/*
 * Prepares the Robolectric device that each ShopTest runs on, before the app does any work.
 * Binding to the advertising id service fails. A Google Play services package is registered with
 * the package manager. The Picasso content provider is created, as a real launch would create it
 * from the manifest.
 */
package testing

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone the app runs on: Google Play services is installed, and its advertising id service,
 * which Robolectric would accept a binding to and never answer, refuses bindings as on a phone
 * without it.
 */
object ShopDevice {
    fun setUp() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // A binding with this action is refused, so the app gets an immediate failure instead of a
        // connection that never arrives.
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Package lookups for Google Play services find it installed and enabled.
        shadowOf(application.packageManager).installPackage(
            PackageInfo().apply {
                packageName = "com.google.android.gms"
                @Suppress("DEPRECATION")
                versionCode = 240_000_000
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.google.android.gms"
                    enabled = true
                }
            },
        )
        // Android creates the manifest's providers at the app's start; Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }
}
