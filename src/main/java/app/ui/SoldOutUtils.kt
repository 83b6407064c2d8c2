package app.ui

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import app.R
import com.torlanix.base.config.SoldOutActionType

/**
 * Get sold out text base on the sold out actions.
 */
fun getSoldOutText(context: Context, soldOutActionType: SoldOutActionType?): String {
    // A null or unlisted action type falls back to the restock text.
    return when (soldOutActionType) {
        SoldOutActionType.RESTOCK -> context.getString(R.string.salepage_sold_out_restock)
        SoldOutActionType.NO_RESTOCK -> context.getString(R.string.salepage_sold_out_no_restock)
        SoldOutActionType.OUT_OF_STOCK -> context.getString(R.string.salepage_sold_out_out_of_stock)
        SoldOutActionType.BACK_IN_STOCK_ALERT -> context.getString(R.string.salepage_sold_out_back_in_stock_alert)
        else -> context.getString(R.string.salepage_sold_out_restock)
    }
}

/**
 * Set strike through to the TextView.
 * @param isStrikeThrough : true adds the strike through, false removes it.
 */
fun TextView.setStrikeThrough(isStrikeThrough: Boolean) {
    // Only the strike through bit changes; other paint flags such as underline are kept.
    paintFlags = if (isStrikeThrough) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        // Clearing with the inverted mask leaves every other flag as it was.
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
