package com.torlanix.cms

import app.cms.item.CmsComposeItem
import app.cms.item.CmsLiveBuyItem
import app.cms.item.CmsProductBItem
import app.cms.item.CmsTimerItem
import app.cms.model.CardDimension
import app.cms.model.CmsBannerItem
import app.cms.ProductCardData
import app.cms.model.CmsBlogItem
import app.cms.model.CmsProductCardListItem
import app.cms.model.ProductAItem
import app.cms.model.ProductCItem
import app.cms.model.RecommendProductState
import app.productcard.ProductCardEntity
import banner.BannerAttributesResponse
import banner.BannerBAttributesResponse
import banner.BannerCAttributesResponse
import banner.BannerDAttributesResponse
import banner.BannerEAttributesResponse
import banner.BannerFAttributesResponse
import banner.MaterialListResponse
import banner.StaticBannerResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsCarousel
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import common.ActivityTitleResponse
import common.SpaceInfo
import data.BannerPagerData
import data.CarouselCmsData
import data.CenterColumnsAltData
import data.CenterColumnsData
import data.ColumnsXyData
import data.ImageBannerData
import data.LinkItemData
import data.TitleData

/**
 * Turns a CMS page's modules into the rows its blocks show, in order: a block whose title is on
 * gets a title row over it; a product block gives a row a card; modules of unknown types are
 * left out. Banner modules carry the banner attributes the shop's API sends (A to F), the others
 * [BlockAttributes].
 */
object CmsPageMapper {
    private val gson = Gson()

    /** The shape of the attributes of the blocks that are not banners. */
    private class BlockAttributes(
        @SerializedName("title") val title: ActivityTitleResponse? = null,
        @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
        @SerializedName("links") val links: List<LinkResponse>? = null,
        @SerializedName("backgroundColor") val backgroundColor: String? = null,
        @SerializedName("textColor") val textColor: String? = null,
        @SerializedName("startTime") val startTime: Long? = null,
        @SerializedName("endTime") val endTime: Long? = null,
        @SerializedName("heightWidthRatio") val heightWidthRatio: Double? = null,
        @SerializedName("products") val products: List<ProductCardEntity>? = null,
        @SerializedName("productCards") val productCards: List<ProductCardData>? = null,
        @SerializedName("columns") val columns: Int? = null,
        @SerializedName("maxCount") val maxCount: Int? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("articles") val articles: List<ArticleResponse>? = null,
    )

    private class LinkResponse(@SerializedName("text") val text: String? = null, @SerializedName("url") val url: String? = null)

    private class ArticleResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("linkUrl") val linkUrl: String? = null,
    )

    /** The recommended products a block shows when it sets no count. */
    const val DEFAULT_RECOMMEND_COUNT = 6

    /** The blocks of product cards: two a row (A, B) or three (C). */
    private val PRODUCT_BLOCKS = setOf("ProductA", "ProductB", "ProductC")

    /** The rows of page's blocks. */
    fun blocks(page: CmsPageResponse): List<Any> = page.modules.flatMap(::rows)

    /** The products page's product blocks show, for their cards to look up. */
    fun products(page: CmsPageResponse): List<ProductCardEntity> =
        page.modules.filter { it.type in PRODUCT_BLOCKS }
            .flatMap { attributes(it.attributes).products.orEmpty() }

    private fun rows(module: CmsModule): List<Any> {
        val json = module.attributes
        return when (module.type) {
            "ImageBanner" -> banner(json, BannerAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { ImageBannerData(it) }
            "Banner" -> banner(json, BannerBAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { CmsBannerItem(it) }
            "ColumnsXY" -> banner(json, BannerCAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { ColumnsXyData(it) }
            "Carousel" -> {
                val response = gson.fromJson(json, BannerDAttributesResponse::class.java)
                val (fixed, paged) = response.staticBanner?.materialList.orEmpty().sortedBy { it.itemIndex }.partition { it.itemKey == "static" }
                titled(title(response.title), CarouselCmsData(CmsCarousel(paged.map(::material), fixed.map(::material))))
            }
            "CarouselContainer" -> banner(json, BannerDAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { BannerPagerData(it) }
            "CenterColumns" -> banner(json, BannerEAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { CenterColumnsData(it) }
            "CenterColumnsAlt" -> banner(json, BannerFAttributesResponse::class.java, { it.title }, { it.spaceInfo }, { it.staticBanner }) { CenterColumnsAltData(it) }
            else -> block(module.type, attributes(json))
        }
    }

    private fun <T> banner(
        json: JsonObject,
        type: Class<T>,
        title: (T) -> ActivityTitleResponse?,
        spaceInfo: (T) -> SpaceInfo?,
        banner: (T) -> StaticBannerResponse?,
        row: (CmsBanner) -> Any,
    ): List<Any> {
        val response = gson.fromJson(json, type)
        val cmsBanner = CmsBanner(
            title(title(response)),
            spaceInfo(spaceInfo(response)),
            banner(response)?.materialList.orEmpty().sortedBy { it.itemIndex }.map(::material),
        )
        return titled(cmsBanner.cmsTitle, row(cmsBanner))
    }

    private fun block(type: String, attributes: BlockAttributes): List<Any> {
        val title = title(attributes.title)
        val spaceInfo = spaceInfo(attributes.spaceInfo)
        val rows: List<Any> = when (type) {
            "LinkItems" -> listOf(LinkItemData(attributes.links.orEmpty().map { LinkItemData.Link(it.text.orEmpty(), it.url.orEmpty()) }))
            "Timer" -> listOf(
                CmsTimerItem(
                    CmsTimerItem.CmsTimer(attributes.backgroundColor, attributes.textColor, attributes.startTime, attributes.endTime),
                    spaceInfo,
                    title.isTurnOn,
                ),
            )
            in PRODUCT_BLOCKS -> {
                val products = attributes.products.orEmpty()
                val edge = CmsProductCardEdge(attributes.heightWidthRatio ?: 1.0)
                products.mapIndexed { index, product ->
                    val dimension = CardDimension(index, products.size)
                    when (type) {
                        "ProductA" -> ProductAItem(product, index, edge, 10, spaceInfo, 10, title, dimension)
                        "ProductB" -> CmsProductBItem(product, index, edge, 10, spaceInfo, 10, title, dimension)
                        else -> ProductCItem(product, index, edge, 10, spaceInfo, 6, title, dimension)
                    }
                }
            }
            "Recommend" -> listOf(
                RecommendProductState(
                    title, spaceInfo, attributes.columns ?: 2,
                    attributes.maxCount?.let { RecommendProductState.ProductInfo(it) }, DEFAULT_RECOMMEND_COUNT,
                ),
            )
            "LiveBuy" -> attributes.url?.let { listOf(CmsLiveBuyItem(CmsLiveBuyItem.CmsLiveBuy(spaceInfo, title, it))) }.orEmpty()
            "Blog" -> attributes.articles.orEmpty().map { CmsBlogItem(it.title.orEmpty(), it.summary.orEmpty(), it.imageUrl, it.linkUrl) }
            "MemberCard" -> listOf(CmsComposeItem(spaceInfo))
            "BuyAgainProduct" -> attributes.productCards?.takeIf { it.isNotEmpty() }?.let { listOf(CmsProductCardListItem(it)) }.orEmpty()
            else -> emptyList()
        }
        // The recommendation block shows its own title.
        return if (rows.isEmpty() || type == "Recommend") rows else titled(title, *rows.toTypedArray())
    }

    private fun titled(title: CmsTitle, vararg rows: Any): List<Any> =
        if (title.isTurnOn && !title.isHide) listOf(TitleData(title), *rows) else rows.toList()

    private fun attributes(json: JsonObject): BlockAttributes = gson.fromJson(json, BlockAttributes::class.java)

    private fun title(response: ActivityTitleResponse?) =
        CmsTitle(response?.isTurnOn == true, false, response?.title, response?.textColor)

    private fun spaceInfo(response: SpaceInfo?) = CmsSpaceInfo(
        response?.spacingSetting ?: "default",
        response?.paddingTop,
        response?.paddingBottom,
        response?.paddingLeft,
        response?.paddingRight,
        response?.backgroundColor ?: "#FFFFFF",
    )

    private fun material(response: MaterialListResponse) = CmsBannerMaterial(
        response.imageUrlMobile,
        response.mobileImageInfo?.width ?: 0,
        response.mobileImageInfo?.height ?: 0,
        response.isPresetImage == true,
        response.linkUrl,
        response.altText,
    )
}
