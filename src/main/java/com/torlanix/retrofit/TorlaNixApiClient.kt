/*
 * Builds one Retrofit client on the configured API server, with RxJava2 call adapting and Gson
 * conversion, and hands out typed service proxies created from it. api and brivaNorService are
 * created when the client is constructed, and the rest on first read. The constructor is private,
 * so the companion's instance is the only client, and every service shares one HTTP client and one
 * base URL. Java code reads the @JvmField services directly, and request wraps any Flowable in the
 * same ComposeTransformer that getThirdpartyMemberRegisterStatus applies.
 */
package com.torlanix.retrofit

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.module.coupon.service.CouponApi
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.CartApiService
import com.torlanix.retrofit.apiservice.MemberApiService
import com.torlanix.retrofit.apiservice.MemberZoneApiService
import com.torlanix.retrofit.apiservice.O2OApiService
import com.torlanix.retrofit.apiservice.ShopHomeApiService
import com.torlanix.utils.ComposeTransformer
import io.reactivex.Flowable
import network.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The shop API's Rx clients, built once for AppConfig's API server. */
class TorlaNixApiClient private constructor() {
    /**
     * Lazy only in form: api and brivaNorService are field initializers that call retrofit.create,
     * so constructing the client builds this at once and reads AppConfig.apiServer a single time.
     * A server changed later is not picked up.
     */
    private val retrofit: Retrofit by lazy {
        val baseUrl = AppConfig.apiServer
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(HttpClientFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** The cart's endpoints beside the cart itself (registration check, phantom member, preview, send to cart). */
    @JvmField
    val api: CartApiService = retrofit.create(CartApiService::class.java)

    /** The member zone's endpoints (the member binding calls them with Rx). */
    @JvmField
    val brivaNorService: MemberZoneApiService = retrofit.create(MemberZoneApiService::class.java)

    /** The member and login endpoints. */
    val apiService: MemberApiService by lazy { retrofit.create(MemberApiService::class.java) }

    /** The e-coupon endpoints. */
    val eCouponService: CouponApi by lazy { retrofit.create(CouponApi::class.java) }

    /** The shop's web API with Rx calls beside its suspending ones. */
    val webApiService: WebApiService by lazy { retrofit.create(WebApiService::class.java) }

    /** The store (O2O) endpoints. */
    val o2oService: O2OApiService by lazy { retrofit.create(O2OApiService::class.java) }

    /** The theme home's endpoint. */
    val shopHomeService: ShopHomeApiService by lazy { retrofit.create(ShopHomeApiService::class.java) }

    /** The v2 promotion page's endpoint. */
    val promotionV2Service: com.torlanix.retrofit.apiservice.PromotionV2ApiService by lazy { retrofit.create(com.torlanix.retrofit.apiservice.PromotionV2ApiService::class.java) }

    /** The sale pages' Rx calls. */
    @JvmField
    val salePageService = com.torlanix.base.api.TorlaNixApiClientV2.CdnService

    companion object {
        /**
         * Created when the companion is first loaded, which in turn builds retrofit and the two
         * eagerly created services.
         */
        @JvmField
        val instance = TorlaNixApiClient()

        /** The member and login endpoints. */
        val apiService: MemberApiService get() = instance.apiService

        /** The e-coupon endpoints. */
        @JvmStatic
        val couponApi: CouponApi get() = instance.eCouponService

        /** A request's stream: asked on the IO threads, answered on the main one. */
        @JvmStatic
        fun <T> request(flowable: Flowable<T>): Flowable<T> = flowable.compose(ComposeTransformer())

        /** Signs in with the shop's own third-party account; n is the shop id (-1: the app's). */
        @JvmStatic
        fun getThirdpartyMemberRegisterStatus(account: String?, password: String?, n: Int): Flowable<LoginThirdPartyReturnCode> =
            instance.apiService.getThirdpartyMemberRegisterStatus(account, password, if (n < 0) AppConfig.getShopId() else n, null)
                .compose(ComposeTransformer())
    }
}
