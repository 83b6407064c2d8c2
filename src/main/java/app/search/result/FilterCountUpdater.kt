/*
 * Shows the filter label with a bracketed count of active filters. Counts from 1 to 99 appear as
 * given and counts of 100 or more are capped at "99+". Both of these cases use the accent color
 * that AnalyticsManager derives from the resolved regular red. A zero or negative count shows the
 * bare label in the grey-black color.
 */
package app.search.result

import com.torlanix.search.result.SearchResultFragment
import coreres.ColorRes
import coreres.ContentDescriptionStrings
import app.handlers.StringResources
import app.ui.AnalyticsManager

internal class FilterCountUpdater(private val fragment: SearchResultFragment) : (Int) -> Unit {
    override fun invoke(filterCount: Int) {
        val context = fragment.root.context
        when {
            filterCount in 1..99 -> {
                val typeText = context.getString(StringResources.search_filter)
                // For example, a count of 5 gives the label, a space, then the brackets string
                // formatted with "5".
                val currentNumber = context.getString(ContentDescriptionStrings.brackets, filterCount.toString())
                val typeAndNumberText = "$typeText $currentNumber"
                fragment.filterCountView().text = typeAndNumberText
                fragment.filterCountView().setTextColor(AnalyticsManager.getInstance().getAccentColor(context.getColor(ColorRes.cms_color_regularRed)))
            }
            filterCount >= 100 -> {
                val typeText = context.getString(StringResources.search_filter)
                // For example, 250 and 100 both format the brackets string with "99+" instead of
                // the number.
                val currentNumber = context.getString(ContentDescriptionStrings.brackets, "99+")
                val typeAndNumberText = "$typeText $currentNumber"
                fragment.filterCountView().text = typeAndNumberText
                fragment.filterCountView().setTextColor(AnalyticsManager.getInstance().getAccentColor(context.getColor(ColorRes.cms_color_regularRed)))
            }
            else -> {
                // This branch covers 0 and any negative count, so the label carries no brackets.
                fragment.filterCountView().text = context.getString(StringResources.search_filter)
                fragment.filterCountView().setTextColor(context.getColor(ColorRes.cms_color_black_20))
            }
        }
    }
}
