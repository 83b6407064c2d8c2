/*
 * liveData has no value until one is set; initial is kept apart as the starting state.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A wallet page's state: the live one, and the one it starts from before anything is posted. */
class CartViewModel(val initial: CartHostState = CartHostState()) : ViewModel() {
    val liveData = MutableLiveData<CartHostState>()
}
