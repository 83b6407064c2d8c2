package app.productcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import livedata.ActionLiveData
import utils.notifyChanged

import java.math.BigDecimal

internal class ProductCartViewModel(

    /**
     * **私邏輯服務**：
     * 係用來服務產品資訊的類庫。
     */
    internal val repo: ProductCardRepository = ProductCardRepository()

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
     * Exposed as Lazy itself, so callers read .value; the live data is created on first access.
     */
    val cartEvents: Lazy<ActionLiveData<SendClickShoppingCartEvent>> =
        lazy { ActionLiveData() }

    val favEvents: Lazy<ActionLiveData<Boolean>> =
        lazy { ActionLiveData() }

    val skuEvents: Lazy<ActionLiveData<ShowSkuEvent>> =
        lazy { ActionLiveData() }

    val productEvents: Lazy<ActionLiveData<SendEcommerceEvent>> =
        lazy { ActionLiveData() }

    val errorEvents: Lazy<ActionLiveData<Feedback>> =
        lazy { ActionLiveData() }

    /**
     * **數據源**：
     * 代表要對產品卡展現所需的數據。
     */
    val productData: MutableLiveData<ProductCardEntity> = MutableLiveData()

    val dialogEvents: Lazy<ActionLiveData<ShowProductToCartWebViewEvent>> =
        lazy { ActionLiveData() }

    //<editor-fold desc="Conidiments">
    fun postEvent(result: AddToCartResult) {
        // postValue is usable off the main thread; rapid posts before dispatch may keep only the
        // latest.
        itemEvents.postValue(result)
    }

    /**
     * 修改商品的購物車數量 [qty]，並通知 [productData] 的觀察者更新。
     */
    fun setProductCartQty(qty: Int) {
        // Mutates the current entity in place; with no product loaded this does nothing, yet
        // observers are still notified.
        productData.value?.productCartQtyWrapper = ProductCartQtyWrapper(qty)
        // Required because the in-place change does not replace the value, so observers would
        // otherwise not see it.
        productData.notifyChanged()
    }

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
         * （尚未業務化）
         * 產品種類名稱。
         */
        val categoryName: String? = null,
        val imageUrl: String?
    )

}
