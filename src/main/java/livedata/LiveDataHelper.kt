/*
 * Re-emits a LiveData's current value to its observers.
 */
package livedata

import androidx.lifecycle.MutableLiveData

object LiveDataHelper {
    /** Sets a LiveData's value again (null when it has none), so its observers run once more. */
    @JvmStatic
    fun <T> refresh(liveData: MutableLiveData<T>) {
        // setValue must run on the main thread; on an ActionLiveData this goes through its
        // override and sets the pending flag again.
        liveData.setValue(liveData.value)
    }
}
