/*
 * Wraps a Kotlin function as an Observer that forwards each value to it. Equality and hashing
 * follow the wrapped function, so two adapters around the same function count as one observer.
 */
package app.search.result

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
