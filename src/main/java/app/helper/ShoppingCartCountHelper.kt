/*
 * Keeps a shared cart item count in shoppingCartCount, which either an Rx request with an optional
 * callback or a suspending call refreshes. Both use postValue, so either can be called off the
 * main thread.
 */
package app.helper

import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.source.RxHelper
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import g5.SimpleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webapi.continuation.loadShoppingCartItemCount

object ShoppingCartCountHelper {
    val shoppingCartCount = MutableLiveData<Int>()

    /** The helper, as the promotion item view reaches it. */
    val instance: ShoppingCartCountHelper get() = this

    fun refreshShoppingCartCount(callback: CartCountCallback?) {
        val shopId = AppConfig.getShopId()
        RxHelper.compose(TorlaNixApiClientV2.getService().getShoppingCartItemCount(shopId.toString()), "compose(...)")
            .subscribeWith(object : SimpleObserver<String>() {
                override fun onNext(s: String) {
                    // A non-numeric response leaves the count unchanged, but the callback still
                    // runs.
                    s.toIntOrNull()?.let { shoppingCartCount.postValue(it) }
                    callback?.hasCartItems()
                }
            })
    }

    suspend fun getAndUpdateShoppingCartItemCount(shopId: Int): Int {
        val result = withContext(Dispatchers.IO) {
            loadShoppingCartItemCount(shopId)
        }
        // A blank result posts nothing and returns 0, while a non-numeric one posts 0 and returns
        // 0.
        if (!result.isBlank()) {
            shoppingCartCount.postValue(result.toIntOrNull() ?: 0)
        }

        return result.toIntOrNull() ?: 0
    }

    interface CartCountCallback {
         fun hasCartItems()
    }
}
