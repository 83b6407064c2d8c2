/*
 * Wraps a no-argument function as an OffsetProvider whose provide() calls it each time, and
 * compares wrappers by the function they hold.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import `is`.FunctionDelegate
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function returning an [Offset] to [OffsetProvider].
 */
internal class SelectionContainerKtSamOffsetProvider(private val function: Function0<Offset>) :
    OffsetProvider,
    FunctionAdapter {
    override val functionDelegate: FunctionDelegate<*> = function

    override fun provide(): Offset {
        return function()
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs both sides to be OffsetProvider and FunctionAdapter with equal delegates,
        // so two wrappers of one function are equal.
        return other is OffsetProvider && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
