package location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** The device's location services as the app's location features check them. */
object LocationPermissionManager {
    /** Location services are on in the device's settings. */
    @JvmStatic
    fun isLocationServiceEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}
