package app.coupon.presenter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// kind is passed by callers; every kind forwards to the function the same way
class FunctionObserver<T>(val function: (T) -> Unit, val kind: Int) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) = function.invoke(t)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality depends only on the wrapped function, so wrappers with a different kind are still
     * equal, for example when an observer is removed.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
