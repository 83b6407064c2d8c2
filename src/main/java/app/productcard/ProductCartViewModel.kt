/*
 * Holds one product card's data and a set of one-shot event streams that a view observes. Mappers
 * and click handlers read cardViewAttr and post into these streams. Each stream is created lazily
 * on its first use. productData carries the entity, and setProductCartQty edits that entity in
 * place before notifying observers.
 */
package app.productcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import livedata.ActionLiveData
import utils.notifyChanged

import java.math.BigDecimal

internal class ProductCartViewModel(

    /**
     * **私邏輯服務**：
     * 係用來服務產品資訊的類庫。
     */
    internal val repository: ProductCardRepository = ProductCardRepository()

) : ViewModel() {

    /**
     * **UI**：
     * 係用來設定 [ProductCardView] 的產品卡的 UI 屬性。
     */
    var cardViewAttr: ProductCardViewAttr? = null

    /**
     * 動作事件流：
     * 流動產品卡事件。
     */

    val itemEvents: ActionLiveData<AddToCartResult> by
        lazy { ActionLiveData() }

    /**
     * Carries ShowSkuEvent payloads; no method in this class posts to it.
     */
    val cartEvents: ActionLiveData<ShowSkuEvent> by
        lazy { ActionLiveData() }

    /**
     * Carries show and hide for the processing dialog and is fed by the two dialog methods below.
     */
    val favEvents: ActionLiveData<DialogVisibility> by
        lazy { ActionLiveData() }

    /**
     * Fed by sendShoppingCartEvent with the sale page.
     */
    val skuEvents: ActionLiveData<SendEcommerceEvent> by
        lazy { ActionLiveData() }

    /**
     * Fed by sendClickShoppingCartEvent with the product.
     */
    val productEvents: ActionLiveData<SendClickShoppingCartEvent> by
        lazy { ActionLiveData() }

    /**
     * Carries ShowProductToCartWebViewEvent payloads, which hold a sale page id and code.
     */
    val errorEvents: ActionLiveData<ShowProductToCartWebViewEvent> by
        lazy { ActionLiveData() }

    /**
     * **數據源**：
     * 代表要對產品卡展現所需的數據。
     */
    val productData: MutableLiveData<ProductCardEntity> = MutableLiveData()

    /**
     * Carries Feedback states: loading, failure or warning.
     */
    val dialogEvents: ActionLiveData<Feedback> by
        lazy { ActionLiveData() }

    //<editor-fold desc="Conidiments">
    fun postEvent(result: AddToCartResult) {
        // Feeds itemEvents, the stream for add-to-cart results.
        itemEvents.postValue(result)
    }

    /**
     * 修改商品的購物車數量 [qty]，並通知 [productData] 的觀察者更新。
     */
    fun setProductCartQty(qty: Int) {
        // With no product loaded, the ?. skips the write. A quantity of 0 stores a wrapper whose
        // badge value is null.
        productData.value?.productCartQtyWrapper = ProductCartQtyWrapper(qty)
        // Needed because the entity is edited in place rather than replaced with a new value.
        productData.notifyChanged()
    }

    fun sendClickShoppingCartEvent(product: ProductCardEntity) = productEvents.postValue(SendClickShoppingCartEvent(product))

    fun sendShoppingCartEvent(salePage: SalePageWrapper) = skuEvents.postValue(SendEcommerceEvent(salePage))

    /** The progress dialog shows while an add to cart runs, and hides when it ends. */
    fun showDialogWhenProcessing() = favEvents.postValue(DialogVisibility.Show)

    fun dismissDialogWhenFinished() = favEvents.postValue(DialogVisibility.Hide)

    //</editor-fold>

    /**
     * 收愛心按鈕設定：
     * 代表收愛心按鈕的屬性設定。
     */
    internal data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        /**
         * The product's category name; FavButtonSettingMapper leaves it null.
         */
        val categoryName: String? = null,
        val imageUrl: String?
    )

}
