/*
 * Small entry points that fire no-value events by posting Unit; call reads event.value, which
 * builds the lazy LiveData if it is not built yet.
 */
package livedata

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** Tells the observers of a one-off event live data that the event happened. */
    @JvmStatic
    fun call(event: Lazy<MutableLiveData<Any>>) = event.value.postValue(Unit)

    /**
     * Does the same as observeGoBack: both post Unit through action().
     */
    @JvmStatic
    fun sendEvent(event: ActionLiveData<Unit>) = event.action()

    /** Tells a page's go-back event that the page is to close. */
    @JvmStatic
    fun observeGoBack(event: ActionLiveData<Unit>) = event.action()
}
