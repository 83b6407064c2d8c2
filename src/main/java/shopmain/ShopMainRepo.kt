/*
 * Wraps three remote lookups and turns their responses into app models or an ApiErrorException.
 * Brand identity runs a GraphQL query and copies three link settings into a new
 * CustomizeBrandData. Outer point maps the API return code to a result. Shop introduction fetches
 * on the IO dispatcher using the shop id from AppConfig. No state is kept between calls.
 */
package shopmain

import webapi.CloseEvent
import webapi.WebApiClient
import webapi.fetchShopIntroduction
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import apicode.ApiReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShopMainRepo {
    suspend fun getBrandIdentity(brandId: Int): CustomizeBrandData {
        val result = CloseEvent.execute(BrandIdentityQuery(brandId))
        val data: BrandIdentityQuery.Data? = result?.data
        // No response or no data yields an empty CustomizeBrandData with its settings unset.
        if (result == null || data == null) return CustomizeBrandData()
        val customizedBrandIdentityDisplaySettings =
            data.welcomePage?.customizedBrandIdentityDisplaySettings
        val vipMemberCustomLinkGroup1 =
            customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
        val vipMemberCustomLinkGroup2 =
            customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
        val outerUserPoint = customizedBrandIdentityDisplaySettings?.outerUserPoint
        // Creating all three settings first means each one exists even when the query had no
        // display settings; a missing group only leaves its DisplayText and Url null.
        return CustomizeBrandData().apply {
            OuterUserPoint = CustomizeBrandSetting()
            VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
            VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
        }.apply {
            VipMemberCustomLinkGroup01.DisplayText = vipMemberCustomLinkGroup1?.displayText
            VipMemberCustomLinkGroup01.Url = vipMemberCustomLinkGroup1?.url
            VipMemberCustomLinkGroup02.DisplayText = vipMemberCustomLinkGroup2?.displayText
            VipMemberCustomLinkGroup02.Url = vipMemberCustomLinkGroup2?.url
            OuterUserPoint.DisplayText = outerUserPoint?.displayText
            OuterUserPoint.Url = outerUserPoint?.url
        }
    }

    suspend fun getOuterPoint(custId: String): OuterPoint? {
        val result = WebApiClient.getOuterPoint(
            custId = custId
        )
        // API0001 returns the response itself, API0002 returns null, and any other code throws
        // with result.Message.
        return when (ApiReturnCode.from(result.ReturnCode)) {
            ApiReturnCode.API0001 -> result
            ApiReturnCode.API0002 -> null
            else -> throw ApiErrorException(result.Message)
        }
    }

    suspend fun getShopIntroduction(): ShopIntroduction? {
        val shopId = AppConfig.getShopId()
        val response = withContext(Dispatchers.IO) { shopId.fetchShopIntroduction() }
        // Either an unsuccessful status or an error body counts as failure, and even a successful
        // response can still give a null body.
        if (!response.isSuccessful || response.errorBody() != null) {
            throw ApiErrorException(response.message())
        }
        return response.body()
    }
}
