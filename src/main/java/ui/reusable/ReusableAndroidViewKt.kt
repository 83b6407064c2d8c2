/*
 * Remembers one ViewCache across recompositions and, when a state is given, clears its cached
 * views each time that state's value changes.
 */
package ui.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun rememberAndroidView(
    state: MutableState<Any?>? = null
) = remember { ViewCache() }.apply {
    state?.let {
        LaunchedEffect(state.value) {
            views.clear()
        }
    }
}
