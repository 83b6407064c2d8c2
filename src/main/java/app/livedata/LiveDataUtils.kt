/*
 * Posts Unit to a one-off event's LiveData, so observers learn only that it fired; postValue may
 * be called from any thread.
 */
package app.livedata

import livedata.ActionLiveData

object LiveDataUtils {
    /** Tells the observers of a one-off event that it happened. */
    @JvmStatic
    fun postEvent(event: ActionLiveData<Any>) = event.postValue(Unit)
}
