/*
 * A vertical LinearLayout built in code: a header of icon and title, then description, promotion
 * hint and expandable content, the last three hidden at first. Expansion state lives only in the
 * content's visibility, which performClick toggles while the row is expandable and
 * setIsExpandable(false) forces closed. showPromotion fills and shows the hint, optionally
 * coloring it and making it open a web page.
 */
package qk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.AnalyticsManager
import app.ui.ColorCodeUtils
import com.torlanix.utils.AppUtils

/**
 * A row of the delivery and payment sheet: icon, title, description and promotion hint, and below
 * them content that a click on the row shows or hides (when the row is expandable).
 */
open class ExpandableItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    val icon = ImageView(context)
    val title = TextView(context).apply { textSize = 14f; setTextColor(Color.parseColor("#FF333333")) }
    val descriptionText = TextView(context).apply { textSize = 12f; visibility = View.GONE }
    private val promotion = TextView(context).apply { textSize = 12f; visibility = View.GONE }
    val expandableContent = TextView(context).apply { textSize = 12f; visibility = View.GONE }
    private var isExpandable = false

    /**
     * Read from visibility rather than a flag, so code that shows expandableContent directly also
     * counts as expanded.
     */
    val isExpanded: Boolean get() = expandableContent.visibility == View.VISIBLE

    init {
        orientation = VERTICAL
        // 8 dp in pixels; at density 2.0, for example, pad is 16, so the icon is 48 by 48 with a
        // 16 px end margin.
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        val header = LinearLayout(context)
        header.addView(icon, LayoutParams(pad * 3, pad * 3).apply { marginEnd = pad })
        header.addView(title)
        addView(header)
        addView(descriptionText)
        addView(promotion)
        addView(expandableContent)
        isClickable = true
    }

    fun setIsExpandable(expandable: Boolean) {
        isExpandable = expandable
        if (!expandable) collapse()
    }

    fun collapse() {
        expandableContent.visibility = View.GONE
    }

    /** A click opens a closed expandable row and closes an open one, then reaches the row's listener. */
    override fun performClick(): Boolean {
        // Toggles before super.performClick, so the row's click listener already sees the new
        // isExpanded.
        if (isExpandable) expandableContent.visibility = if (isExpanded) View.GONE else View.VISIBLE
        return super.performClick()
    }

    fun showPromotion(colorCode: String?, linkUrl: String?, displayText: List<String>) {
        promotion.text = displayText.joinToString(" ")
        promotion.visibility = View.VISIBLE
        // Color is applied only for a valid hex code; otherwise the text keeps the color it had.
        if (ColorCodeUtils.isColorHex(colorCode)) AnalyticsManager.getInstance().setTagColor(promotion, colorCode)
        if (!linkUrl.isNullOrEmpty()) promotion.setOnClickListener { AppUtils.openWebPage(context, linkUrl, false) }
    }

    fun hidePromotion() {
        promotion.visibility = View.GONE
    }
}
