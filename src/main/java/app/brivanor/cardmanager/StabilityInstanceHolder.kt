/*
 * Declares an empty singleton object carrying an inferred-stability annotation.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object StabilityInstanceHolder
