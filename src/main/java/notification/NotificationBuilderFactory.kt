/*
 * Each call returns a new builder preset with channel, small icon and auto-cancel; on Android O
 * and later the channel must already exist for posts to show.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.torlanix.R

object NotificationBuilderFactory {
    /** A notification on the push channel, with the app's icon, closed when tapped. */
    @JvmStatic
    fun create(context: Context): NotificationCompat.Builder =
        NotificationCompat.Builder(context, NotificationInitializer.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setAutoCancel(true)
}
