package liveevent

import livedata.ActionLiveData

/** Fires a one-off event that carries no value, from any thread. */
fun ActionLiveData<Unit>.callEvent() = postValue(Unit)
