package app.event

/** One-off actions' LiveData under the name the cart preview uses. */
typealias ActionLiveData<T> = livedata.ActionLiveData<T>
