package event

/** A one-off event carrying a value, under the name the member zone's view model gives it. */
typealias ValueEventBus<T> = livedata.ActionLiveData<T>
