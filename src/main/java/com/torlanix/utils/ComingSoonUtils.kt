/*
 * Decides whether a product card shows as coming soon and builds its label. isComingSoon needs all
 * three conditions: the shop setting, the sale page's flag and a selling start still ahead of now,
 * which defaults to the clock. getComingSoonText gives either the plain label or the formatted
 * start.
 */
package com.torlanix.utils

import android.content.Context
import com.torlanix.R
import productcard.ProductCardConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A sale page's selling start, its listing start, whether the start time shows and whether it may show as coming soon. */
data class SellingTimeRange(
    val sellingStartDateTime: Long,
    val listingStartDateTime: Long,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
)

/** Whether a product card shows as coming soon, and what its coming-soon label says. */
object ComingSoonUtils {
    /** Coming soon: the shop shows coming soon, the sale page allows it, and its selling has not started. */
    fun isComingSoon(range: SellingTimeRange, context: Context, now: Long = System.currentTimeMillis()): Boolean =
        ProductCardConfig(context).isShopEnableComingSoon && range.enableIsComingSoon && now < range.sellingStartDateTime

    /** "Coming soon", or with the selling start shown, when it goes on sale (on a line of its own where isCover). */
    fun getComingSoonText(context: Context, sellingStartDateTime: Long, isShowSellingStartDateTime: Boolean, isCover: Boolean): String {
        val comingSoon = context.getString(R.string.product_card_coming_soon)
        if (!isShowSellingStartDateTime) return comingSoon
        // The start is shown as month/day hour:minute in the device's locale and time zone.
        val start = context.getString(
            R.string.product_card_selling_start,
            SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(sellingStartDateTime)),
        )
        // A cover shows both lines, label over start; elsewhere only the start text shows.
        return if (isCover) "$comingSoon\n$start" else start
    }
}
