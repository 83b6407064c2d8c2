/*
 * Creates the push channel at default importance on Android O and later; earlier versions have no
 * channels, so it returns at once.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torlanix.R

/** The channel the shop's push notifications are posted on. */
object NotificationInitializer {
    /**
     * NotificationBuilderFactory posts on this same id, so the two must match.
     */
    const val CHANNEL_ID = "com.torlanix.push"

    @JvmStatic
    fun initialize(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java)
        // The channel is only created when absent, so later calls leave the existing one as it is.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
    }
}
