package livedata

import androidx.lifecycle.MutableLiveData

object LiveDataHelper {
    /** Sets a LiveData's value again, so its observers run against it once more. */
    @JvmStatic
    fun <T> refresh(liveData: MutableLiveData<T>) {
        liveData.value?.let { liveData.value = it }
    }
}
