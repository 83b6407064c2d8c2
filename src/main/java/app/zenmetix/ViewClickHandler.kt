/*
 * Click listener that uses kind to do one of three things: go back in the settings activity, start
 * a keyword search from a search result fragment, or pass the click on to a RecommendView.
 */
package app.zenmetix

import android.view.View
import android.widget.TextView
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.utils.AppUtils
import recommend.ui.RecommendView

/**
 * kind selects how target is cast: 0 for BrivaNorSettingActivity, 1 for SearchResultFragment,
 * any other value for RecommendView.
 */
class ViewClickHandler(
    private val target: Any,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            // Going through the back dispatcher lets registered back callbacks handle the press
            // before the default back behavior.
            0 -> (target as BrivaNorSettingActivity).onBackPressedDispatcher.onBackPressed()
            1 -> {
                val fragment = target as SearchResultFragment
                // The clicked view must be a TextView, and its current text becomes the search
                // keyword; the remaining arguments are passed as null, null and false.
                AppUtils.openKeywordSearch(fragment.context, (view as TextView).text.toString(), null, null, false)
            }
            else -> (target as RecommendView).performClick()
        }
    }
}
