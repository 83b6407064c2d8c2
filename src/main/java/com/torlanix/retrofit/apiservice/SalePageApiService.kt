package com.torlanix.retrofit.apiservice

import api.AddToCartReply
import api.AddToCartRequest
import com.torlanix.backinstockalert.BackInStockReply
import com.torlanix.backinstockalert.BackInStockRequest
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageShortList
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.storestock.StoreStockDescriptionResponse
import com.torlanix.data.model.storestock.StoreStockResponse
import com.torlanix.product.data.BundleBlockQtyReply
import com.torlanix.product.data.SalePageBundleInfoReply
import favorite.FavoriteReply
import favorite.FavoriteRequest
import recommendproduct.RecommendProductsResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop API of sale pages, the cart's adds and count, back-in-stock alerts and recommendations. */
interface SalePageApiService {
    /** Sale page salePageIdOrCode (its id, or a hidden page's code) of shop shopId. */
    @GET("api/salepage/{shopId}/{id}")
    suspend fun getSalePageV2Info(
        @Path("shopId") shopId: Int,
        @Path("id") salePageIdOrCode: String,
        @Query("sourceId") sourceId: Int,
    ): Response<SalePageV2Info>

    /** The bundle info of sale page salePageId of shop shopId. */
    @GET("api/salepage/bundle/{shopId}/{id}")
    suspend fun getSalePageBundleInfo(@Path("shopId") shopId: Long, @Path("id") salePageId: Long): Response<SalePageBundleInfoReply>

    /** How many of each sale page of ids (comma separated) bundle salePageId holds. */
    @GET("api/salepage/bundle/{shopId}/{id}/qty")
    suspend fun getBundleBlockQty(@Path("shopId") shopId: Long, @Path("id") salePageId: Long, @Query("ids") ids: String): Response<BundleBlockQtyReply>

    /** Brand brandId's sale pages of shop shopId priced from minPrice to maxPrice (none: no bound), and its price range. */
    @GET("api/salepage/brand/{shopId}/{brandId}")
    suspend fun getProductBrandSalePages(
        @Path("shopId") shopId: Int,
        @Path("brandId") brandId: Int,
        @Query("minPrice") minPrice: Double?,
        @Query("maxPrice") maxPrice: Double?,
    ): Response<com.torlanix.productbrand.category.ProductBrandSalePages>

    /** Gift giftId, which comes with sale pages. */
    @GET("api/gift/{giftId}")
    suspend fun getGiftDetail(@Path("giftId") giftId: Int): Response<com.torlanix.product.gift.GiftDetailReply>

    /** Sale page salePageId's regular-order setting (its brireDex). */
    @GET("api/salepage/regular/{shopId}/{id}")
    suspend fun getRegularSalePageSetting(@Path("shopId") shopId: Int, @Path("id") salePageId: String): Response<SalePageRegularResponse>

    @GET("api/salepage/{id}/realtime")
    suspend fun getSalePageRealTimeData(@Path("id") salePageId: Int): Response<SalePageRealTimeData>

    @POST("api/shoppingcart/add")
    suspend fun addToCart(@Body request: AddToCartRequest): Response<AddToCartReply>

    /** How many items the cart of the signed-in member, or else of guest guid, holds. */
    @GET("api/shoppingcart/count")
    suspend fun getShoppingCartItemCount(@Query("shopId") shopId: Int, @Query("guid") guid: String): Response<AddToCartReply>

    @POST("api/backinstock/add")
    suspend fun addBackInStockAlert(@Body request: BackInStockRequest): Response<BackInStockReply>

    @POST("api/backinstock/cancel")
    suspend fun cancelBackInStockAlert(@Body request: BackInStockRequest): Response<BackInStockReply>

    /** How device guid is told of back-in-stock products. */
    @GET("api/restock/notify-settings")
    suspend fun getBackInStockNotifySettings(@Query("guid") guid: String): Response<com.torlanix.backinstockalert.NotifySettings>

    @GET("api/restock/count")
    suspend fun getBackInStockAlertCount(@Query("memberCode") memberCode: String): Response<com.torlanix.backinstockalert.BackInStockNotifyReply>

    @POST("api/restock/subscribe")
    suspend fun subscribeBackInStock(@Body request: com.torlanix.backinstockalert.BackInStockSubscribeRequest): Response<com.torlanix.backinstockalert.BackInStockNotifyReply>

    /** The SKUs of sale page salePageId whose back-in-stock alert the member has asked for. */
    @GET("api/backinstock/{salePageId}")
    suspend fun getBackInStockAlerts(@Path("salePageId") salePageId: Int): Response<BackInStockReply>

    @GET("api/recommendation/products")
    suspend fun getRecommendProducts(
        @Query("salePageId") salePageId: Int,
        @Query("sourceType") sourceType: String,
        @Query("tagIds") tagIds: List<String>? = null,
    ): Response<RecommendProductsResult>

    /** Adds a sale page to the signed-in member's favourites. */
    @POST("api/favorite/add")
    suspend fun addFavorite(@Body request: FavoriteRequest): Response<FavoriteReply>

    @POST("api/favorite/remove")
    suspend fun removeFavorite(@Body request: FavoriteRequest): Response<FavoriteReply>

    /** The sale pages of ids (separated by commas) in short, in the order asked; those the shop doesn't have left out. */
    @GET("api/salepage/short")
    suspend fun getSolroNoByIds(@Query("ids") ids: String): Response<SalePageShortList>

    /** The stores that hold SKU skuId: all, those of area mode, or store storeId. */
    @GET("api/storestock/sku/{skuId}")
    suspend fun getStoreStock(
        @Path("skuId") skuId: Long,
        @Query("shopId") shopId: Int,
        @Query("mode") mode: Int?,
        @Query("storeId") storeId: Int?,
    ): Response<StoreStockResponse>

    @GET("api/storestock/description")
    suspend fun getStoreStockDescription(@Query("shopId") shopId: Int): Response<StoreStockDescriptionResponse>
}
