/*
 * Draws a coupon as a vertical ticket card from a CouponTicketViewInfo. The child views are
 * created and stacked once in init, and setup fills them each time a ticket is bound, hiding any
 * text row whose value is empty. The info's text style picks the disabled look, and its button
 * style picks whether the action button is hidden, shown disabled or shown enabled. The host wires
 * taps on the whole card and on the button separately, and dateLabel turns the date type and
 * millisecond time into an "until" label.
 */
package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import coupon2.ButtonStyle
import coupon2.CouponStyle
import coupon2.CouponTextType
import coupon2.CouponTicketViewInfo
import resources.CouponStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A coupon as a ticket: its type and tag, discount, title, subtitle, the time it can be collected
 * or used until, and one action button. A disabled ticket is drawn grey.
 */
class CouponTicketView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : LinearLayout(context, attrs) {
    val typeText = TextView(context)
    val discountText = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f) }
    val titleText = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    val subtitleText = TextView(context)
    val dateText = TextView(context)
    val hintText = TextView(context)
    val button = Button(context)

    /** The countdown source of tickets that count down to their start; tickets here show dates. */
    var countdownManager: Any? = null
        private set

    /**
     * The last info given to setup, so callers can read which coupon is shown; null until setup
     * has run.
     */
    var info: CouponTicketViewInfo? = null
        private set

    init {
        orientation = VERTICAL
        // Twelve density-independent pixels converted to pixels; at a density of 2.0 that is 24 px
        // on every side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        // The order of addView is the on-screen order from top to bottom; the button is added last
        // and aligned to the end.
        listOf(typeText, discountText, titleText, subtitleText, dateText, hintText).forEach { addView(it) }
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
    }

    fun setCountdownManager(manager: Any?) {
        countdownManager = manager
    }

    /** Shows the ticket's texts and its button. */
    fun setup(info: CouponTicketViewInfo) {
        this.info = info
        val text = info.textInfo
        // Empty parts are dropped before joining, so a lone type name shows without a dangling
        // separator; with both present it reads "type · tag".
        typeText.text = listOf(text.typeName, text.tag).filter { it.isNotEmpty() }.joinToString(" · ")
        discountText.setText(text.discountTitle)
        titleText.setText(text.title)
        subtitleText.setText(text.subTitle)
        subtitleText.visibility = if (text.subTitle.isNullOrEmpty()) GONE else VISIBLE
        dateText.text = dateLabel(text.dateTime.textType, text.dateTime.timeLong)
        // An empty label, from a missing, non-positive or NoTime date, hides the whole date row.
        dateText.visibility = if (dateText.text.isEmpty()) GONE else VISIBLE
        // The action hint wins when present; otherwise the member level threshold is shown, and
        // the row hides when neither has text.
        hintText.setText(text.actionHint ?: text.memberLevelThreshold)
        hintText.visibility = if (hintText.text.isNullOrEmpty()) GONE else VISIBLE
        // Only CouponStyle.Disable switches the background and discount colour; every other style
        // gets the normal colours.
        val disabled = text.style == CouponStyle.Disable
        setBackgroundColor(if (disabled) Color.parseColor("#FFEEEEEE") else Color.parseColor("#FFFFF3E0"))
        discountText.setTextColor(if (disabled) Color.GRAY else Color.parseColor("#FFD84315"))
        button.text = info.buttonInfo.text
        // Gone hides the button, SolidDisable keeps it visible but not clickable, and any other
        // style shows an enabled button.
        button.visibility = if (info.buttonInfo.buttonStyle == ButtonStyle.Gone) GONE else VISIBLE
        button.isEnabled = info.buttonInfo.buttonStyle != ButtonStyle.SolidDisable
    }

    fun setOnTicketClick(listener: OnClickListener?) = setOnClickListener(listener)

    fun setOnButtonClick(listener: OnClickListener?) = button.setOnClickListener(listener)

    /**
     * Returns an empty string for a null, zero or negative time and for NoTime, which lets setup
     * hide the row. Exchange and Take have their own "until" strings; every other type falls back
     * to the use-until wording.
     */
    private fun dateLabel(type: CouponTextType, time: Long?): String {
        if (time == null || time <= 0 || type == CouponTextType.NoTime) return ""
        // A formatter is built on each call in the device's default locale and time zone, so the
        // same millisecond value can read differently across devices.
        val date = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(time))
        return context.getString(
            when (type) {
                CouponTextType.Exchange -> CouponStrings.coupon_ticket_exchange_until
                CouponTextType.Take -> CouponStrings.coupon_ticket_take_until
                else -> CouponStrings.coupon_ticket_use_until
            },
            date,
        )
    }

}
