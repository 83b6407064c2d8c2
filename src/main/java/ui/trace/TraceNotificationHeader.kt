/*
 * A header view that shows informational text and, when the app's notification channel is blocked,
 * a button prompting the user to enable notifications. The channel is found by matching its name
 * against the channel_name string resource. Button visibility is rechecked on each resume until
 * appendInformation runs.
 */
package ui.trace

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_NONE
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.coupon.presenter.CouponClickListener
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.ui.AnalyticsManager
import headerview.BaseHeaderView
import viewutil.ViewFinder

class TraceNotificationHeader(val mContext: Context, val attr: AttributeSet?) : BaseHeaderView(mContext, attr) {

    private val rootLayout = LayoutInflater.from(context).inflate(
        LayoutResources.viewholder_trace_notification_header, this, true
    )
    private val informationText: TextView by ViewFinder.findViewLazy<TextView>(CmsResourceIds.notification_information, rootLayout)

    private val notificationButton: TextView by ViewFinder.findViewLazy<TextView>(CmsResourceIds.button_notification_permission, rootLayout)

    /**
     * Stays true until appendInformation runs; while it is true, onResume re-checks the button.
     */
    private var pendingInfoUpdate: Boolean = true

    /**
     * Computed once at construction. It is null when no channel has the matching name, including
     * on Android versions without channels, where the list is empty.
     */
    val notificationChannelId: String? =
        NotificationManagerCompat.from(context).notificationChannels.firstOrNull { channel ->
            channel.name == mContext.getString(StringResources.channel_name)
        }?.id

    /**
     * Reading notificationButton here triggers its lazy lookup, which only works because
     * rootLayout is initialized above it.
     */
    init {
        // Header view 還是需要本身註冊 view
        AnalyticsManager.getInstance().addView(notificationButton)
    }

    fun appendInformation(infoString: List<SpannableString>) {
        // Appending only into blank text keeps repeated calls from duplicating content. The flag
        // is cleared even when nothing is appended.
        if (informationText.text.isBlank()) {
            infoString.forEach {
                informationText.append(it)
            }
        }
        pendingInfoUpdate = false
    }

    /**
     * Each call made while notifications are blocked installs a new click listener, replacing any
     * earlier one.
     */
    fun refreshButtonVisibility() {
        if (isNotificationEnable) {
            notificationButton.isVisible = false
        } else {
            notificationButton.isVisible = true
            notificationButton.setOnClickListener(CouponClickListener(this, 3))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pendingInfoUpdate) {
            refreshButtonVisibility()
        }
        super.onResume(owner)
    }

    /**
     * Returns true, which hides the button, when there is no context or no matching channel. It
     * returns false only when the channel's importance is IMPORTANCE_NONE.
     */
    private val isNotificationEnable: Boolean
        get() {
            val currentContext: Context = context ?: return true
            val notificationMgr = NotificationManagerCompat.from(currentContext)
            val channel: NotificationChannel? = notificationMgr
                .notificationChannels
                .firstOrNull { it.name == mContext.getString(StringResources.channel_name) }
            return if (channel != null) {
                channel.importance != IMPORTANCE_NONE
            } else {
                true
            }
        }
}
