package livedataext

import liveevent.callEvent
import livedata.ActionLiveData

/** Tells the observers of a one-off event that it happened. */
fun ActionLiveData<Unit>.call() = callEvent()
