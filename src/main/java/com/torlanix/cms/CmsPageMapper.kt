/*
 * rows maps each module to zero or more rows, and blocks joins them in page order. Banner and
 * product modules are read through CyriRaMapper's typed attributes. A Carousel module is read by
 * parsing its raw attributes as a banner D response. Every other module's raw attributes go into
 * the one BlockAttributes shape and are switched on the module id. title, spaceInfo and material
 * fill in defaults for missing values, and titled decides whether a title row leads. products
 * collects the product entities separately, so the caller can store them before the rows bind.
 */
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
import app.cyrira.CyriRaItem
import app.cyrira.CyriRaMapper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsCarousel
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.CyriRaEnum
import com.torlanix.graphql.api.fragment.CyriRa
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
import product.ProductAttributesResponse

/**
 * Turns a CMS page's modules into the rows its blocks show, in order: a block whose title is on
 * gets a title row over it; a product block gives a row a card; modules of unknown types are
 * left out. The modules of the CMS BFF's types (CyriRaEnum: banners A to F, products A to C …) are
 * read through [CyriRaMapper]; the others' attributes are [BlockAttributes].
 */
object CmsPageMapper {
    /**
     * One Gson instance is reused for every parse in this object.
     */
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
        @SerializedName("productCards") val productCards: List<ProductCardData>? = null,
        @SerializedName("columns") val columns: Int? = null,
        @SerializedName("maxCount") val maxCount: Int? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("articles") val articles: List<ArticleResponse>? = null,
    )

    /**
     * The text and URL of one link in a LinkItems block.
     */
    private class LinkResponse(@SerializedName("text") val text: String? = null, @SerializedName("url") val url: String? = null)

    /**
     * One Blog article; any of its fields may be absent.
     */
    private class ArticleResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("linkUrl") val linkUrl: String? = null,
    )

    /** The recommended products a block shows when it sets no count. */
    const val DEFAULT_RECOMMEND_COUNT = 6

    /** The rows of page's blocks. */
    fun blocks(page: CmsPageResponse): List<Any> = page.modules.flatMap(::rows)

    /** The products page's product blocks show, for their cards to look up. */
    fun products(page: CmsPageResponse): List<ProductCardEntity> =
        page.modules.mapNotNull(CyriRaMapper::toModuleItem).filter { it.attributes is ProductAttributesResponse }.flatMap(::products)

    /**
     * Data that is not a list, and list elements that are not ProductCardEntity, are dropped.
     */
    private fun products(item: CyriRaItem<*, *>): List<ProductCardEntity> =
        (item.data as? List<*>).orEmpty().filterIsInstance<ProductCardEntity>()

    private fun rows(module: CyriRa): List<Any> {
        // A module that CyriRaMapper cannot map gives a null item, so it falls through to the else
        // branch.
        val item = CyriRaMapper.toModuleItem(module)
        return when (val attributes = item?.attributes) {
            is BannerAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { ImageBannerData(it) }
            is BannerBAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { CmsBannerItem(it) }
            is BannerCAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { ColumnsXyData(it) }
            is BannerDAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { BannerPagerData(it) }
            is BannerEAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { CenterColumnsData(it) }
            is BannerFAttributesResponse -> banner(attributes.title, attributes.spaceInfo, attributes.staticBanner) { CenterColumnsAltData(it) }
            is ProductAttributesResponse -> productBlock(item.moduleType, attributes, products(item))
            else -> if (module.id == "Carousel") {
                // With no attributes value, Gson returns null here, and the carousel is then empty
                // under a title that is off.
                val response: BannerDAttributesResponse? = gson.fromJson(module.attributes?.value, BannerDAttributesResponse::class.java)
                // Materials are sorted by itemIndex and then split, each part keeping that order:
                // indices 0 (static), 1 and 2 give fixed [0] and paged [1, 2].
                val (fixed, paged) = response?.staticBanner?.materialList.orEmpty().sortedBy { it.itemIndex }.partition { it.itemKey == "static" }
                titled(title(response?.title), CarouselCmsData(CmsCarousel(paged.map(::material), fixed.map(::material))))
            } else {
                // A module without an id matches none of the block types and gives no rows.
                block(module.id.orEmpty(), attributes(module.attributes?.value))
            }
        }
    }

    private fun productBlock(type: CyriRaEnum, attributes: ProductAttributesResponse, products: List<ProductCardEntity>): List<Any> {
        val title = title(attributes.title)
        val spaceInfo = spaceInfo(attributes.spaceInfo)
        // A missing height-to-width ratio is taken as 1.0.
        val edge = CmsProductCardEdge(attributes.heightWidthRatio ?: 1.0)
        // Each card gets its own index and the block's size, for example index 2 of 5.
        val rows = products.mapIndexed { index, product ->
            val dimension = CardDimension(index, products.size)
            when (type) {
                // ProductA and ProductB rows get the same constructor values; ProductC and any
                // other product type get 6 where those two get their second 10.
                CyriRaEnum.ProductA -> ProductAItem(product, index, edge, 10, spaceInfo, 10, title, dimension)
                CyriRaEnum.ProductB -> CmsProductBItem(product, index, edge, 10, spaceInfo, 10, title, dimension)
                else -> ProductCItem(product, index, edge, 10, spaceInfo, 6, title, dimension)
            }
        }
        // A block with no products gives no rows at all, not even its title. Otherwise one title
        // row leads all the cards, so 3 products with the title on give 4 rows.
        return if (rows.isEmpty()) rows else titled(title, *rows.toTypedArray())
    }

    private fun banner(
        titleResponse: ActivityTitleResponse?,
        spaceInfoResponse: SpaceInfo?,
        banner: StaticBannerResponse?,
        row: (CmsBanner) -> Any,
    ): List<Any> {
        val cmsBanner = CmsBanner(
            title(titleResponse),
            spaceInfo(spaceInfoResponse),
            banner?.materialList.orEmpty().sortedBy { it.itemIndex }.map(::material),
        )
        // Unlike a product block, a banner keeps its title row even when it has no materials.
        return titled(cmsBanner.cmsTitle, row(cmsBanner))
    }

    private fun block(type: String, attributes: BlockAttributes): List<Any> {
        val title = title(attributes.title)
        val spaceInfo = spaceInfo(attributes.spaceInfo)
        // Missing link texts and URLs become empty strings, and Timer passes its times through as
        // they come. Recommend defaults to 2 columns and wraps maxCount only when it is set,
        // otherwise leaving the count to DEFAULT_RECOMMEND_COUNT. Blog gives one row per article.
        // LiveBuy without a url, BuyAgainProduct with no cards, and unknown types give no rows.
        val rows: List<Any> = when (type) {
            "LinkItems" -> listOf(LinkItemData(attributes.links.orEmpty().map { LinkItemData.Link(it.text.orEmpty(), it.url.orEmpty()) }))
            "Timer" -> listOf(
                CmsTimerItem(
                    CmsTimerItem.CmsTimer(attributes.backgroundColor, attributes.textColor, attributes.startTime, attributes.endTime),
                    spaceInfo,
                    title.isTurnOn,
                ),
            )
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

    /**
     * The title row leads only when the title is on and not hidden; for example, an off title with
     * one banner row gives just that row.
     */
    private fun titled(title: CmsTitle, vararg rows: Any): List<Any> =
        if (title.isTurnOn && !title.isHide) listOf(TitleData(title), *rows) else rows.toList()

    /**
     * Missing attributes, or a JSON null that Gson turns into null, give attributes that are all
     * null, so each block type falls back to its defaults.
     */
    private fun attributes(json: JsonElement?): BlockAttributes = json?.let { gson.fromJson(it, BlockAttributes::class.java) } ?: BlockAttributes()

    /**
     * The title is on only when the response says so; a missing response gives a title that is
     * off, with no text or colour.
     */
    private fun title(response: ActivityTitleResponse?) =
        CmsTitle(response?.isTurnOn == true, false, response?.title, response?.textColor)

    /**
     * A missing spacing setting becomes "default" and a missing background becomes white
     * (#FFFFFF); missing paddings stay null.
     */
    private fun spaceInfo(response: SpaceInfo?) = CmsSpaceInfo(
        response?.spacingSetting ?: "default",
        response?.paddingTop,
        response?.paddingBottom,
        response?.paddingLeft,
        response?.paddingRight,
        response?.backgroundColor ?: "#FFFFFF",
    )

    /**
     * Missing image info gives a width and height of 0, and a missing isPresetImage flag gives
     * false.
     */
    private fun material(response: MaterialListResponse) = CmsBannerMaterial(
        response.imageUrlMobile,
        response.mobileImageInfo?.width ?: 0,
        response.mobileImageInfo?.height ?: 0,
        response.isPresetImage == true,
        response.linkUrl,
        response.altText,
    )
}
