/*
 * Stores a new selected time in the cart's current state. It copies the live value, or the initial
 * state when the live value is null.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CartHost

class UpdateSelectedTimeLambda(
    private val  viewModel: CartHost<CartViewModel, CartViewModel>
) : (Long)->Unit {

  override fun invoke(time: Long){
    with(viewModel.currentState()){
      liveData.value = (liveData.value ?: initial).copy(selectedTime = CartHostState.timeOf(time))
    }

  }
}
