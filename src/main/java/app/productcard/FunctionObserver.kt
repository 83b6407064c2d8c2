/*
 * Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped function, so two
 * wrappers of one lambda match.
 */
package app.productcard

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            // Compares against the other's delegate, not its identity.
            this.function == other.functionDelegate
        }
    }

    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
