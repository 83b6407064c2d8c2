package app.cms.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.m_2
import app.cms.item.CmsTimerItem
import app.handlers.CmsResourceIds
import app.ui.AnalyticsManager
import app.util.ProportionUtils
import com.torlanix.views.timer.TimerView
import java.util.concurrent.TimeUnit

/**
 * RecyclerView holder for rendering a CMS timer with start/end time validation.
 *
 * Responsibilities:
 * - Displays the remaining days, hours, minutes and seconds.
 * - Applies background and text colors from the CMS data or the default colors.
 * - Validates the start and end time and toggles timer visibility.
 * - Uses AnalyticsManager for default UI color values.
 * - Adjusts padding according to custom margin settings (CMS space info).
 */
internal class CmsTimerViewHolder(itemView: View) : CmsViewHolder<CmsTimerItem>(itemView) {

    private val timerLayout: ConstraintLayout = itemView.findViewById(CmsResourceIds.cms_timer)
    private val daysView: TimerView = itemView.findViewById(CmsResourceIds.cms_timer_days)
    private val hoursView: TimerView = itemView.findViewById(CmsResourceIds.cms_timer_hours)
    private val minutesView: TimerView = itemView.findViewById(CmsResourceIds.cms_timer_minutes)
    private val secondsView: TimerView = itemView.findViewById(CmsResourceIds.cms_timer_seconds)

    /**
     * Zero when the item has no start time, so the timer counts as already started.
     */
    private var startTimeMillis: Long = 0
    /**
     * Zero when the item has no end time, so the timer counts as already ended and stays hidden.
     */
    private var endTimeMillis: Long = 0

    /**
     * Binds CMS timer data to the view, including colors, padding, and time values.
     * Also shows the initial countdown.
     */
    override fun bind(data: CmsTimerItem) {
        val cmsTimer = data.detail

        // Set timer background colors
        if (cmsTimer.backgroundColor.isNullOrEmpty()) {
            // No CMS background color falls back to the primary color for all four cells.
            val colorPrimary = AnalyticsManager.getInstance().primaryColor()
            daysView.setBackgroundColor(colorPrimary)
            hoursView.setBackgroundColor(colorPrimary)
            minutesView.setBackgroundColor(colorPrimary)
            secondsView.setBackgroundColor(colorPrimary)
        } else {
            // A non-empty color that parseColor cannot read throws here and fails the whole bind.
            val colorBackground = Color.parseColor(cmsTimer.backgroundColor)
            daysView.setBackgroundColor(colorBackground)
            hoursView.setBackgroundColor(colorBackground)
            minutesView.setBackgroundColor(colorBackground)
            secondsView.setBackgroundColor(colorBackground)
        }

        // Set timer text colors
        if (cmsTimer.textColor.isNullOrEmpty()) {
            val textPrimary = AnalyticsManager.getInstance().primaryTextColor()
            daysView.setTextColor(textPrimary)
            hoursView.setTextColor(textPrimary)
            minutesView.setTextColor(textPrimary)
            secondsView.setTextColor(textPrimary)
        } else {
            val colorText = Color.parseColor(cmsTimer.textColor)
            daysView.setTextColor(colorText)
            hoursView.setTextColor(colorText)
            minutesView.setTextColor(colorText)
            secondsView.setTextColor(colorText)
        }

        // Apply padding based on custom space settings
        val cmsSpaceInfo = data.spaceInfo
        // Without space info the item keeps its existing padding and background.
        if (cmsSpaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

            var paddingLeft = m_2.a(itemView, 10f)
            var paddingRight = m_2.a(itemView, 10f)
            var paddingTop = m_2.a(itemView, 5f)
            var paddingBottom = m_2.a(itemView, 5f)

            // Custom padding values are percentages of the screen size, not of the item.
            val paddingHeight = itemView.resources.displayMetrics.heightPixels
            val paddingWidth = itemView.resources.displayMetrics.widthPixels

            if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
                cmsSpaceInfo.paddingBottom.also {
                    if (it != null) {
                        // For example, a bottom value of 5 on a 2000 pixel tall screen gives 100
                        // pixels.
                        paddingBottom = ProportionUtils.scale(it, paddingHeight, 100)
                    }
                }

                cmsSpaceInfo.paddingTop.also {
                    // When a title is shown, the top padding stays at the default 5 dp.
                    if (it != null && !data.isTitleTurnOn) {
                        paddingTop = it.toInt() * paddingHeight / 100
                    }
                }

                cmsSpaceInfo.paddingLeft.also {
                    if (it != null) {
                        paddingLeft = ProportionUtils.scale(it, paddingWidth, 100)
                    }
                }

                cmsSpaceInfo.paddingRight.also {
                    if (it != null) {
                        paddingRight = ProportionUtils.scale(it, paddingWidth, 100)
                    }
                }
            }

            // Non-custom spacing leaves the defaults of 10 dp left and right and 5 dp top and
            // bottom.
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Set timer start and end time
        startTimeMillis = cmsTimer.startTime ?: 0L
        endTimeMillis = cmsTimer.endTime ?: 0L

        // The first countdown is drawn at bind time; later ticks call updateCountdown from
        // outside.
        updateCountdown(System.currentTimeMillis(), true)
    }

    /**
     * Updates the displayed countdown values based on current time.
     * Hides the timer if start time hasn't started or has ended.
     */
    fun updateCountdown(timeNowMillis: Long, isInitialSet: Boolean) {
        // Hiding is done by setting the height to zero, not by changing visibility.
        when {
            startTimeMillis > timeNowMillis -> {
                // Timer has not started yet
                timerLayout.layoutParams = timerLayout.layoutParams.apply {
                    height = 0
                }
                return
            }

            // The end instant itself counts as ended, because the difference must be strictly
            // positive.
            endTimeMillis - timeNowMillis > 0 -> {
                timerLayout.layoutParams = timerLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            else -> {
                // Timer has ended
                timerLayout.layoutParams = timerLayout.layoutParams.apply {
                    height = 0
                }
                return
            }
        }

        // Timer is active, update countdown UI
        var timeNow = timeNowMillis

        // Each unit is truncated, and the time it accounts for is added to timeNow, so smaller
        // units only see the remainder. For example, 90061000 ms left gives 1 day, 1 hour, 1
        // minute and 1 second.
        val remainedDays: Long = TimeUnit.DAYS.convert(
            endTimeMillis - timeNow, TimeUnit.MILLISECONDS
        )
        timeNow += remainedDays * 24 * 60 * 60 * 1000

        val remainedHours: Long = TimeUnit.HOURS.convert(
            endTimeMillis - timeNow, TimeUnit.MILLISECONDS
        )
        timeNow += remainedHours * 60 * 60 * 1000

        val remainedMinutes: Long = TimeUnit.MINUTES.convert(
            endTimeMillis - timeNow, TimeUnit.MILLISECONDS
        )
        timeNow += remainedMinutes * 60 * 1000

        val remainedSecs: Long = TimeUnit.SECONDS.convert(endTimeMillis - timeNow, TimeUnit.MILLISECONDS)

        // The isInitialSet flag is passed to each cell, so the first draw can be told apart from a
        // tick.
        daysView.setTime(remainedDays, isInitialSet)
        hoursView.setTime(remainedHours, isInitialSet)
        minutesView.setTime(remainedMinutes, isInitialSet)
        secondsView.setTime(remainedSecs, isInitialSet)
    }
}
