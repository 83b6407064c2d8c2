/*
 * Installs the search result Compose UI in the fragment's ComposeView and ignores the argument
 * passed to it. It ties disposal of the composition to the view-tree lifecycle when one is
 * attached, then sets themed content that draws the search result composable.
 */
package app.search.result

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment
import compose.ComposeUtils

internal class ComposeViewSetup(private val fragment: SearchResultFragment) : (Any?) -> Unit {
    override fun invoke(context: Any?) {
        (fragment.composeView.value as ComposeView).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            if (this.findViewTreeLifecycleOwner() != null) {
                // When no owner is found yet, this step is skipped and the view keeps its current
                // strategy.
                this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }

            ComposeUtils.setThemedContent(this) {
                SearchResultComposables.searchResultComposable()
            }
        }
    }
}
