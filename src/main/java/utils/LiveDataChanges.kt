/*
 * Assigning a MutableLiveData its own value makes it dispatch to observers again; setValue must
 * run on the main thread.
 */
package utils

import androidx.lifecycle.MutableLiveData

/** Tells the observers that the value changed in place. */
fun <T> MutableLiveData<T>.notifyChanged() {
    value = value
}
