package app.livedata

/** One-off actions' LiveData under the name the barcode dialog uses. */
typealias ActionLiveData<T> = livedata.ActionLiveData<T>
