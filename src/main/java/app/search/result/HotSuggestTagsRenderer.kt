/*
 * Fills the hot-suggest layout with one clickable, single-line text chip per tag, after hiding the
 * progress bar. Earlier chips are always removed first, so each call replaces the previous set
 * instead of appending to it. An empty list leaves the layout empty and hides the empty image. A
 * non-empty list shows that image.
 */
package app.search.result

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout
import coreres.ColorRes
import res.DrawableRes
import app.ui.AnalyticsManager
import app.ui.ThemeColorKey

internal class HotSuggestTagsRenderer(private val fragment: SearchResultFragment) : (List<String?>) -> Unit {
    override fun invoke(tags: List<String?>) {
        fragment.progressBar.value.visibility = View.GONE
        fragment.hotSuggestLayout.value.removeAllViews()
        if (tags.isEmpty()) {
            fragment.emptyImage.value.visibility = View.GONE
            return
        }
        fragment.emptyImage.value.visibility = View.VISIBLE

        // A single LayoutParams instance is shared by every chip added below.
        val layoutParams = StackLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val textColor = AnalyticsManager.getInstance().getColorByKey(ColorRes.cms_color_black_20, ThemeColorKey.keyWordTagTextColor.name)

        for (tagName in tags) {
            val chip = TextView(fragment.context)
            // A null entry in the list still yields a chip, with empty text.
            chip.text = tagName
            chip.layoutParams = layoutParams
            chip.setBackgroundResource(DrawableRes.search_hot_suggest_tag)
            chip.setTextColor(textColor)
            chip.textSize = 13f
            // All chips share the fragment's single tag click listener.
            chip.setOnClickListener(fragment.tagClickListener)
            chip.setSingleLine()
            // Long tags are cut with an ellipsis at the end because the chip is limited to one
            // line.
            chip.ellipsize = TextUtils.TruncateAt.END
            fragment.hotSuggestLayout.value.addView(chip)
        }
    }
}
