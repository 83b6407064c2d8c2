package livedata

/** Tells the observers of an event that carries nothing that it happened, from any thread. */
fun ActionLiveData<Unit>.action() = postValue(Unit)
