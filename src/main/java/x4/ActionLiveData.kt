package x4

/** One-off actions' LiveData under the name the coupon selector uses. */
typealias ActionLiveData<T> = livedata.ActionLiveData<T>
