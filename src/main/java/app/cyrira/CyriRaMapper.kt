/*
 * Turns one CyriRa fragment into a typed CyriRaItem. The id selects a CyriRaEnum constant, and
 * that constant selects the response class that the attributes JSON is parsed into, plus a data
 * class for the types that carry a data list. All parsing goes through the shared
 * CmsJsonValue.gson instance after the raw value is turned into a string. A missing id, an id that
 * is not a constant, missing attributes or a constant with no branch each give null instead of an
 * item.
 */
package app.cyrira

import banner.BannerAttributesResponse
import banner.BannerBAttributesResponse
import banner.BannerCAttributesResponse
import banner.BannerDAttributesResponse
import banner.BannerEAttributesResponse
import banner.BannerFAttributesResponse
import app.activity.response.ActivityAAttributesResponse
import app.activity.response.ActivityBAttributesResponse
import blog.BlogAAttributesResponse
import blog.BlogBAttributesResponse
import board.BoardAttributesResponse
import board.BoardDataResponse
import catering.CateringReservationAttributesResponse
import catering.CateringReservationOrdersAttributesResponse
import cmsjson.CmsJsonValue
import com.torlanix.data.model.cms.CyriRaEnum
import com.torlanix.graphql.api.fragment.CyriRa
import header.HeaderAttributesResponse
import moduledata.ActivityDataResponse
import moduledata.ProductDataResponse
import product.BuyAgainProductAttributesResponse
import product.ProductAttributesResponse
import quickentry.QuickEntryAttributesResponse
import search.SearchAttributesResponse
import thirdparty.ThirdPartyAttributesResponse
import kotlin.reflect.KClass

object CyriRaMapper {

    fun toModuleItem(bffCyriRa: CyriRa): CyriRaItem<*, *>? {
        // Returns null for a missing id or a name that is not a CyriRaEnum constant, since
        // valueOf throws and getOrElse maps that to null.
        val moduleType = runCatching { CyriRaEnum.valueOf(bffCyriRa.id ?: return null) }
            .getOrElse { return null }
        val moduleKey = bffCyriRa.moduleKey
        // Attributes are required, so a fragment without them returns null before any parsing,
        // even when its type is known.
        val attrsJson = (bffCyriRa.attributes ?: return null).value
        // Data may be absent; the data-carrying types then store null rather than an empty list.
        val dataJson = bffCyriRa.data
        // Malformed attributes JSON makes fromJson throw, and nothing here catches it, so the
        // exception reaches the caller of toModuleItem.
        return when (moduleType) {
            // HeaderA and HeaderB parse into the same attributes class; only moduleType tells them
            // apart.
            CyriRaEnum.HeaderA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(HeaderAttributesResponse::class), null)
            CyriRaEnum.HeaderB -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(HeaderAttributesResponse::class), null)
            CyriRaEnum.BannerA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerAttributesResponse::class), null)
            CyriRaEnum.BannerB -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerBAttributesResponse::class), null)
            CyriRaEnum.BannerC -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerCAttributesResponse::class), null)
            CyriRaEnum.BannerD -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerDAttributesResponse::class), null)
            CyriRaEnum.BannerE -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerEAttributesResponse::class), null)
            CyriRaEnum.BannerF -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BannerFAttributesResponse::class), null)
            // The three product variants share one attributes class and one data class.
            CyriRaEnum.ProductA,
            CyriRaEnum.ProductB,
            CyriRaEnum.ProductC -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(ProductAttributesResponse::class), dataJson?.toData(ProductDataResponse::class))
            CyriRaEnum.BlogA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BlogAAttributesResponse::class), null)
            CyriRaEnum.BlogB -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BlogBAttributesResponse::class), null)
            CyriRaEnum.ActivityA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(ActivityAAttributesResponse::class), null)
            CyriRaEnum.ActivityB -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(ActivityBAttributesResponse::class), dataJson?.toData(ActivityDataResponse::class))
            CyriRaEnum.BoardA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BoardAttributesResponse::class), dataJson?.toData(BoardDataResponse::class))
            CyriRaEnum.QuickEntryA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(QuickEntryAttributesResponse::class), null)
            CyriRaEnum.SearchA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(SearchAttributesResponse::class), null)
            CyriRaEnum.BuyAgainProductA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(BuyAgainProductAttributesResponse::class), null)
            CyriRaEnum.CateringReservation -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(CateringReservationAttributesResponse::class), null)
            CyriRaEnum.CateringReservationOrders -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(CateringReservationOrdersAttributesResponse::class), null)
            CyriRaEnum.ThirdPartyA -> CyriRaItem(moduleType, moduleKey, attrsJson.toAttrs(ThirdPartyAttributesResponse::class), null)
            else -> null
        }
    }

    /**
     * Gson receives the receiver's toString output, so that string form must be JSON that matches
     * clazz.
     */
    private fun <T : Any> Any?.toAttrs(clazz: KClass<T>): T {
        return CmsJsonValue.gson.fromJson(this.toString(), clazz.java)
    }

    // Null entries are skipped; every other entry is parsed into the given type.
    private fun <T : Any> List<CmsJsonValue?>.toData(clazz: KClass<T>): List<T> {
        // For a list of [a, null, b], the result holds the parsed a and b, in input order.
        return mapNotNull { item -> item?.let { it.value.toAttrs(clazz) } }
    }
}
