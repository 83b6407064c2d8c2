/*
 * Defines the holders and code-built views of the v1 promotion grid. Each holder just wraps the
 * view PromotionAdapter makes for a view type, and the cells bind the detail into those views.
 * SectionHeaderView and PromotionInfoView size their padding in density units. The info view shows
 * either the banner text or the rules, depending on a flag fixed at construction.
 */
package com.torlanix.module.promotion.ui.v1

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.salepage.PromotionItemView
import com.torlanix.R
import com.torlanix.data.model.promotion.PromotionDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The page behind the grid's "more" links, which open their lists from its screen. */
interface PromotionMoreLinkListener : PromotionAdapter.PromotionViewListener {
    val fragment: Fragment
}

/** The rules (description) cell. */
class PromotionDescriptionViewHolder(val view: PromotionInfoView) : RecyclerView.ViewHolder(view)

/** A product cell. */
class SalePageViewHolder(val promotionItemView: PromotionItemView) : RecyclerView.ViewHolder(promotionItemView)

/** A section's title (the promotion's products, the gift's products). */
class PromotionHeaderViewHolder(val sectionHeader: SectionHeaderView) : RecyclerView.ViewHolder(sectionHeader)

/** A "more" link, whose tap goes through the page ([listener]). */
class MoreLinkViewHolder(val moreLink: TextView, val listener: PromotionAdapter.PromotionViewListener?) : RecyclerView.ViewHolder(moreLink)

/** The empty half of a row. */
class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** A section's title with a divider under it. */
class SectionHeaderView(context: Context) : LinearLayout(context) {
    private val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    val divider = View(context).apply { setBackgroundColor(0xFFDDDDDD.toInt()) }

    init {
        orientation = VERTICAL
        // This is 12 dp in pixels, so a density of 2.0 gives 24 px; the bottom is left at 0 so the
        // divider sits at the cell's foot.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        addView(title)
        // The divider is about 1 dp but never thinner than 1 px: a density of 0.75 truncates to 0
        // and is raised to 1, while 2.625 gives 2.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, resources.displayMetrics.density.toInt().coerceAtLeast(1)))
    }

    fun setTitle(text: String) {
        title.text = text
    }
}

/** The promotion's banner (its name and period) or, as [description], its rules. */
class PromotionInfoView(context: Context, private val description: Boolean) : TextView(context) {
    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        if (!description) {
            // Only the banner gets the larger bold text; the rules stay in the default style.
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    fun bind(model: PromotionDetail) {
        val data = model.PromotionDetail
        text = if (description) {
            data.description
        } else {
            // Formats both ends in the device's default locale and time zone, since a
            // SimpleDateFormat made without a zone uses the default.
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            val period = context.getString(
                R.string.promotion_list_period,
                format.format(Date(data.startDateTime.timeLong)), format.format(Date(data.endDateTime.timeLong)),
            )
            "${data.name}\n$period"
        }
    }
}
