/*
 * Callable that redraws every row of the fragment's sidebar adapter whenever the given provider
 * reports a non-null value.
 */
package app.navigationpage

import event.BooleanProvider
import com.torlanix.navigationpage.NavigationPageFragment

class NotifyAdapterChangedLambda(
    val fragment: NavigationPageFragment
) : (BooleanProvider<*>) -> Unit {

    override fun invoke(provider: BooleanProvider<*>) {
        val isFirstChanged = provider.value()
        // Only null stops the refresh; the value itself is otherwise unused.
        if (isFirstChanged == null) {
            return
        }
        fragment.sidebarAdapter.apply {
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
