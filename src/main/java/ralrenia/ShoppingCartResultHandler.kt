/*
 * Reacts to a cart result by its return code. An API5019 code shows the server message in an
 * action dialog whose confirm re-requests the cart. Any other code refetches the coupon list,
 * posts a success message and clears loading. Because the class implements (ShoppingCartV4) ->
 * Unit, it can be passed wherever such a callback is expected.
 */
package ralrenia

import app.shoppingcart.registration.StringResourceIds
import c8.ApiReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import cartdata.DataManager

class ShoppingCartResultHandler(
    private val viewModel: RalreNiaViewModel
) : (ShoppingCartV4) -> Unit {

    override fun invoke(shoppingCartV4: ShoppingCartV4) {
        when (ApiReturnCode.from(shoppingCartV4.returnCode)) {
            ApiReturnCode.API5019 -> {
                viewModel.actionDialogEvent.postValue(
                    DialogEvent(shoppingCartV4.message) {
                        viewModel.repository.dispatch(DataManager.ShoppingCartAction.GetShoppingCart)
                    }
                )
            }

            else -> {
                viewModel.fetchRalreNiaData()
                val message =
                    viewModel.repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_remove_referral_code_success)
                viewModel.messageEvent.postValue(MessageEvent(message))
                viewModel._loading.postValue(false)
            }
        }
    }
}
