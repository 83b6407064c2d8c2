/*
 * Declares an empty class whose companion keeps one private instance of it.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ComposeStabilityMarker {
    companion object {
        private val instance = ComposeStabilityMarker()
    }
}
