package app.coupon.presenter

import android.content.Intent
import android.provider.Settings
import android.view.View
import ui.trace.TraceNotificationHeader

/** The header's button: opens the system's notification settings of this app, at the header's channel when it has one. */
class NotificationClickListener(private val header: TraceNotificationHeader) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, header.context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        header.notificationChannelId?.let { intent.putExtra(Settings.EXTRA_CHANNEL_ID, it) }
        header.context.startActivity(intent)
    }
}
