package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object BrivaNorUtils {
    /** Whether the device has a network that reaches the internet; false without a context. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
