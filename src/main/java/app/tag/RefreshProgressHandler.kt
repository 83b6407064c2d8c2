/*
 * Reflects a loading flag in the fragment's UI, using the pull-to-refresh indicator while it is
 * active and the progress bar otherwise.
 */
package app.tag

import android.view.View
import android.widget.ProgressBar
import com.torlanix.category.tagcategory.TagCategoryFragment

class RefreshProgressHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // While pull-to-refresh is showing, only its indicator is updated
        if (fragment.refreshLayout.isRefreshing) {
            // A true flag leaves the indicator as it is, so only the end of loading stops it.
            if (!isLoading) {
                fragment.refreshLayout.isRefreshing = false
            }
        } else {
            (fragment.progressBar.value as ProgressBar).visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
