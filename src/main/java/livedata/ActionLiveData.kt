/*
 * Wraps each observer so it fires only while a shared pending flag is set, and clears the flag
 * when it delivers.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off actions: each value set or posted reaches one observer once, so an
 * observer registered later does not see it again.
 */
class ActionLiveData<T>() : MutableLiveData<T>() {
    /**
     * Shared by all observers: the first wrapped observer to see a value clears it, so the others
     * skip that value.
     */
    private val pending = AtomicBoolean(false)

    /** Starts holding initial, which no observer is told of. */
    constructor(initial: T) : this() {
        // Calls the parent's setValue directly, so pending stays false and the initial value
        // reaches no observer.
        super.setValue(initial)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        // Set before super.setValue, which dispatches to observers at once, so the flag is already
        // true when they run; postValue also ends up here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
