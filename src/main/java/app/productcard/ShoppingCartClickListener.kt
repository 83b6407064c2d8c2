/*
 * Turns a view click into a coroutine on the card's viewModelScope, so the work is cancelled when
 * that view model is cleared.
 */
package app.productcard

import android.view.View

import androidx.lifecycle.viewModelScope

import app.product.list.ProductCardView

import kotlinx.coroutines.launch

/**
 * 點擊購物車按鈕時，於 ViewModel 的範圍內啟動加入購物車的協程。
 */
internal class ShoppingCartClickListener(productCardView: ProductCardView) : ((View) -> Unit) {

    private val viewModelHolder: AddToCartView = productCardView

    override fun invoke(view: View) {
        // The view model is looked up on each click rather than cached.
        val vm = viewModelHolder.vm
        vm.viewModelScope.launch(
            block = OnAddToShoppingCartCoroutine(vm, true, null)
        )
    }
}
