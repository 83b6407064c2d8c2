/*
 * Overrides getValue with a non-null assertion, so a null set from Java would make later reads
 * throw.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a value, starting with [initial]. */
class NonNullMutableLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}
