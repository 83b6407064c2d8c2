/*
 * An empty singleton object with no members or behavior of its own.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object StabilityHolder
