package liveevent

import androidx.lifecycle.MutableLiveData

/** Fires a one-off event that carries no value: its observers are called with Unit. */
fun MutableLiveData<Any>.sendEvent() = postValue(Unit)
