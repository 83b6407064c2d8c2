/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and the hash come from the wrapped
 * function, so this wrapper equals any Observer that is also a FunctionAdapter over an equal
 * function.
 */
package app.zenmetix

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function-based Observer wrapper for Kotlin lambda -> Observer interface bridging.
 */
class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
