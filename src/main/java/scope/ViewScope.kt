/*
 * Gives a view a coroutine scope: the lifecycle scope of its tree's owner when there is one,
 * otherwise a fresh MainScope that nothing here cancels.
 */
package scope

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Runs UI work in a view's scope: its screen's lifecycle, or the main thread when it has none. */
object ViewScope {
    @JvmStatic
    fun of(view: View): CoroutineScope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(Dispatchers.Main.immediate, block = block)
}
