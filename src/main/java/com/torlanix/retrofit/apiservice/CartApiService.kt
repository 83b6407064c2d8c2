/*
 * Declares Rx calls served by TorlaNixApiClient.api; each Flowable sends its request on
 * subscription and ends with an error on a non-2xx status.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The cart's Rx endpoints beside the cart itself: registration data check, phantom member, preview, send to cart. */
interface CartApiService {
    @GET("api/member/registration/toggle")
    fun getRegistrationSettingToggle(@Query("settingId") settingId: Int): Flowable<RegistrationSettingToggle>

    @GET("api/member/registration/setting")
    fun getVIPMemberItemForRegistrationSetting(@Query("settingId") settingId: Int): Flowable<VIPMemberRegistrationSetting>

    @GET("api/member/phantom")
    fun getIsPhantomMember(): Flowable<PhantomMember>

    /**
     * Returns the raw ResponseBody for the caller to parse and close; a null previewType leaves
     * that key out of the query.
     */
    @GET("api/shoppingcart/preview")
    fun getShoppingCartPreview(
        @Query("siteId") siteId: Int,
        @Query("token") apiToken: String,
        @Query("previewType") previewType: String?,
        @Query("memberStatus") memberStatus: String,
        @Query("deviceId") deviceId: String,
        @Query("lang") language: String,
    ): Flowable<ResponseBody>

    /**
     * Despite the POST, the cart goes as the json query value, URL-encoded into the address, not
     * as a body.
     */
    @POST("api/shoppingcart/sendtocart")
    fun getSendToCart(@Query("shopId") shopId: Int, @Query("json") json: String): Flowable<SendToCartReturnCode>
}
