/*
 * Fetches and updates product card data for a sale page, mostly by looking up a ProductCardEntity
 * in the data source by the given id, calling REST or GraphQL services and mapping the reply into
 * result types. getProductInfo chains two requests: the V2 info request and, only if that
 * succeeds, a real-time data request whose result is merged into a new wrapper.
 * getProductInfoWithoutTalmeRia writes a rebuilt entity back into the data source, so later
 * lookups by the same id see it. The favorite removal and add-to-cart paths also report analytics
 * events.
 */
package productcard

import app.productcard.ProductCardEntity
import android.content.Context
import item.ItemData
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePageListByIdQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.product.RestrictedProductDialog
import app.handlers.StringResources
import app.helper.FavoriteHelper
import analytics.Analytics
import strings.ContentDescriptionStrings
import salepageinfo.SkuInfoResult
import mapper.ProductCardUiModel
import salepage.ui.SalePageUiMapper
import com.apollographql.apollo.api.Input
import app.webapi.continuation.ApiClientProvider
import api.apolloExecute
import service.ApiServiceLocator
import cart.ShoppingCartFlags
import com.torlanix.data.model.productcard.TemplateField

internal class ProductCardRepo(
    private val context: Context,
    private val dataSource: ProductDataSource
) {

    /**
     * Local favorite store; removeFavoriteProduct updates it only after the server confirms the
     * removal.
     */
    private val favoriteCache: FavoriteHelper = FavoriteHelper(context)

    /**
     * These config values are read once, when the object is built, so later AppConfig changes are
     * not seen by this instance.
     */
    private val shopId: Int = AppConfig.shopId
    private val isSoldOutVisible: Boolean = AppConfig.isSoldOutVisible
    private val isPriceHidden: Boolean = AppConfig.isPriceHidden
    private val sourceId: Int = AppConfig.salePageInfoType

    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        // The cart is flagged as changed before the request is sent, so the flag stays set even if
        // the request fails.
        ShoppingCartFlags.isChanged = true
        // Adds a quantity of one for the given SKU; the remaining arguments are fixed.
        val response = ApiServiceLocator.addToCart(
            shopId,
            salePageId,
            skuId,
            1,
            "",
            0,
            true,
            AppConfig.addToCartSource
        )

        val returnObj = response.body() as? ReturnCode

        val result = if (returnObj != null) {
            val message = returnObj.message

            // Only "API5101" maps to Idle. Any other code gives Failed with the server message, or
            // with an empty message when that message is null.
            if (returnObj.returnCode == "API5101") {
                AddToCartResult.Idle
            } else {
                AddToCartResult.Failed(message ?: "")
            }
        } else {
            // A missing body, or one that is not a ReturnCode, also gives Failed with an empty
            // message.
            AddToCartResult.Failed("")
        }
        return result
    }

    /**
     * Resolved from resources each time it is read.
     */
    val dataErrorMessage: String
        get() {
            return context.getString(StringResources.data_error)
        }

    suspend fun getProductAdditionalInfo(salePageId: Int): SkuInfoResult {
        // With no stored entity, no request is made and the result is false, an empty list and
        // null.
        val entity = dataSource.getEntity(salePageId) ?: return SkuInfoResult(
            false,
            emptyList(),
            null
        )

        // Hidden sale pages are addressed by their sale page code and all others by their numeric
        // id as text. For example, a visible entity with salePageId 123 sends "123".
        // getProductInfo follows the same rule.
        val salePageIdOrCode = if (entity.statusDef == SalePageKindDef.Hidden) {
            entity.salePageCode
        } else {
            entity.salePageId.toString()
        }

        val query = Android_salePageListingAdditionalInfoQuery(
            shopId,
            salePageIdOrCode,
            SalePageSourceType.ANDROIDAPP
        )
        val response = apolloExecute(query)
        // A null response passes null data to SkuInfoResult.fromData.
        return SkuInfoResult.fromData(response?.data)
    }

    /**
     * Returns the stored entity's own salePageId, which need not equal the lookup key, or null
     * when no entity is stored for that key.
     */
    fun getSalePageIdOrNull(salePageId: Int): Int? {
        return dataSource.getEntity(salePageId)?.salePageId
    }

    suspend fun getProductInfo(salePageId: Int): SalePageWrapper {
        val entity = dataSource.getEntity(salePageId) ?: return SalePageWrapper.EMPTY

        val salePageIdOrCode = if (entity.statusDef == SalePageKindDef.Hidden) {
            entity.salePageCode
        } else {
            entity.salePageId.toString()
        }

        val response = ApiClientProvider.getSalePageV2Info(shopId, salePageIdOrCode, sourceId)
        // Only "API0001" is accepted. The identifier used in the request is stored on the data
        // before it is wrapped, and any other code or body type falls back to EMPTY.
        var salePageWrapper = (response.body() as? SalePageV2Info)?.run {
            if (this.returnCode == "API0001") {
                this.data.setHiddenCodeOrSalePageId(salePageIdOrCode)
                SalePageWrapper(this)
            } else {
                null
            }
        } ?: SalePageWrapper.EMPTY

        // A failed info request skips the real-time request entirely.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return salePageWrapper
        }

        val responseRealTime = ApiClientProvider.getRealTimeDataService()
            .getSalePageRealTimeData(salePageWrapper.salePageId)
        // A body that is not SalePageRealTimeData is replaced by its EMPTY value, so the info part
        // is still returned.
        val salePageRealTimeData = responseRealTime.body() as? SalePageRealTimeData
            ?: SalePageRealTimeData.EMPTY

        salePageWrapper =
            SalePageWrapper(salePageWrapper.salePageInfo, salePageRealTimeData)

        return salePageWrapper
    }

    /**
     * The query uses querySalePageId, while the data source is read and written under salePageId.
     */
    suspend fun getProductInfoWithoutTalmeRia(salePageId: Int, querySalePageId: Int): ProductCardUiModel? {
        val query = Android_getSalePageListByIdQuery(
            shopId,
            Input.optional(listOf(querySalePageId)),
            Input.optional(false)
        )

        val response = apolloExecute(query)
        // Returns null when there are no errors (or no response) and no data. When errors are
        // present the code falls through, and the null-safe chain below returns null if data is
        // missing.
        if (response?.errors?.isNotEmpty() != true && response?.data == null) {
            return null
        }

        // Only the first sale page in the returned list is used.
        val salePage =
            response?.data?.salePageList?.firstOrNull()?.fragments?.salePage ?: return null

        // Read before putEntity below replaces it, so its talmeRia can carry over; when nothing
        // was stored, talmeRia ends up null.
        val productAdditionalInfo = dataSource.getEntity(salePageId)

        // The fresh entity takes over the sale page group of the cached one
        val finalProductAdditionalInfo = ProductCardEntity.ProductCardEntityFactory
            .fromSourceData(ItemData(salePage))
            .copy(talmeRia = productAdditionalInfo?.talmeRia)
        dataSource.putEntity(salePageId, finalProductAdditionalInfo)

        // Built from the data source's items and flag, the restricted dialog state (true only when
        // its value is exactly true), and a copy of the TemplateField entries in
        // SharedProductList.
        val uiModel = SalePageUiMapper(context).createUiModel(
            finalProductAdditionalInfo,
            dataSource.items,
            dataSource.isEnabled,
            RestrictedProductDialog.restrictedState.value == true,
            ArrayList(SharedProductList.items.filterIsInstance<TemplateField>())
        )
        // talmeRia is also set on the UI model, taken from the entity as it was before the update.
        return uiModel.copy(talmeRia = productAdditionalInfo?.talmeRia)
    }

    suspend fun getBrireDexInfo(salePageId: Int): SalePageBrireDex? {
        // Sends the stored entity's salePageId as text.
        val salePageIdString = getSalePageIdOrNull(salePageId).toString()
        val response = ApiClientProvider.getBrireDexService().getRegularSalePageSetting(this.shopId, salePageIdString)

        val result = (response.body() as? SalePageRegularResponse)?.run {
            // Only "API0001" returns the setting; any other code or body type gives null.
            if ("API0001" == this.returnCode) {
                this.data
            } else {
                null
            }
        }

        return result
    }

    suspend fun removeFavoriteProduct(salePageId: Int) {
        // With no stored entity, no request is sent.
        val actualSalePageId = getSalePageIdOrNull(salePageId) ?: return
        val response = ApiClientProvider.removeFavorite(actualSalePageId, this.shopId)

        // The local store and the analytics events are updated only on an HTTP success.
        if (response.isSuccessful) {
            favoriteCache.removeFavorite(actualSalePageId)

            // The event log is sent only when the data source supplies a category.
            dataSource.getGaCategory()?.let {
                Analytics.sendEventLog(
                    it,
                    context.getString(ContentDescriptionStrings.ga_data_action_favorite_remove_trace),
                    actualSalePageId.toString()
                )
            }

            val entity = dataSource.getEntity(salePageId)
            if (entity != null) {
                // The image is the first of multiple picture URLs, or the single picture URL when
                // that list is empty.
                Analytics.AnalyticsHolder.getInstance().trackRemoveFromWishList(
                    actualSalePageId.toString(),
                    entity.title,
                    entity.price.toDouble(),
                    null,
                    if (entity.multiplePicUrls.isEmpty()) entity.singlePicUrl else entity.multiplePicUrls[0]
                )
            }
        }
    }

    /**
     * Reports one add-to-cart action to several analytics calls, each with a quantity of one.
     */
    fun trackAddToCart(skuId: Int, salePage: SalePageWrapper) {
        val analytics = Analytics.AnalyticsHolder.getInstance()
        analytics.trackAddToCartClick(salePage.salePageId, salePage.title)

        // Reads the first SKU property set, so the list must not be empty or indexing throws.
        val skuItem = salePage.skuPropertySetList[0]
        val currencyCode = Analytics.AnalyticsHolder.getCurrencyCode()
        Analytics.trackAddToCartValue(
            context,
            salePage.price.toDouble(),
            salePage.salePageId,
            salePage.title,
            1,
            currencyCode
        )

        // skuId selects only the price info used for the cart type. The reported SKU id comes from
        // the first property set, and the image is empty when mainImageList is empty.
        analytics.trackFaAddToCart(
            1L,
            salePage.salePageId.toString(),
            salePage.title,
            salePage.price.toDouble(),
            skuItem.SaleProductSKUId.toString(),
            "",
            dataSource.getPriceInfo(skuId).tracker.getAddToCartTypeForFA(context),
            salePage.shopCategoryText,
            if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
            salePage.shopCategoryId.toString(),
            currencyCode
        )

        // Logged with fixed category, action and label strings.
        Analytics.sendEventLog(
            context.getString(ContentDescriptionStrings.ga_category_shoppingcart),
            context.getString(ContentDescriptionStrings.ga_addshoppingcart_nosku_action),
            context.getString(ContentDescriptionStrings.ga_addshoppingcart_label)
        )
    }
}
