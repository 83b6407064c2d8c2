/*
 * Re-posts a MutableLiveData's current value, so its observers run again even when nothing
 * changed.
 */
package h6

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** Tells liveData's observers again, with the value it holds (from any thread). */
    @JvmStatic
    fun <T> post(liveData: MutableLiveData<T>) = liveData.postValue(liveData.value)
}
