/*
 * Builds CMS page responses from JSON modules that Gson parses into CyriRa, then checks the rows
 * CmsPageMapper.blocks returns and the products it lists. module() puts the type string in the id
 * field, the attributes as raw JSON and an optional data array. Each test therefore writes its
 * modules exactly as the JSON would carry them, including null attributes, null data entries and
 * unknown module types.
 */
package com.torlanix.cms

import app.cms.model.CmsBannerItem
import app.cms.model.RecommendProductState
import app.cms.model.ProductAItem
import com.google.gson.Gson
import com.torlanix.graphql.api.fragment.CyriRa
import data.CarouselCmsData
import data.TitleData
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a CMS page's modules become the rows of its blocks. */
class CmsPageMapperTest {

    /**
     * Attributes are spliced in unquoted, so callers pass JSON text, including the literal null.
     * data defaults to JSON null.
     */
    private fun module(type: String, attributes: String, data: String? = null) =
        Gson().fromJson("""{"id": "$type", "attributes": $attributes, "data": ${data ?: "null"}}""", CyriRa::class.java)

    @Test
    fun aShownTitleGetsARowOverItsBlockAndUnknownModulesAreLeftOut() {
        val page = CmsPageResponse(
            modules = listOf(
                module("BannerB", """{"title": {"isTurnOn": true, "title": "New in"}, "staticBannerB": {"materialList": [{"linkUrl": "/a"}]}}"""),
                module("BannerB", """{"title": {"isTurnOn": false, "title": "Hidden"}, "staticBannerB": {"materialList": []}}"""),
                module("NoSuchBlock", """{"title": {"isTurnOn": true, "title": "Never"}}"""),
                module("Recommend", """{"title": {"isTurnOn": true, "title": "Picked for you"}, "maxCount": 4}"""),
            ),
        )
        val rows = CmsPageMapper.blocks(page)
        // A title row is added only when isTurnOn is true. The banner with a hidden title still
        // gives a banner row, and NoSuchBlock gives nothing.
        assertEquals(listOf(TitleData::class, CmsBannerItem::class, CmsBannerItem::class, RecommendProductState::class), rows.map { it::class })
        assertEquals("New in", (rows[0] as TitleData).title.text)
    }

    @Test
    fun aCarouselPagesItsPicturesInOrderAndKeepsTheStaticOnesUnderIt() {
        val page = CmsPageResponse(
            modules = listOf(
                module(
                    "Carousel",
                    """{"carouselBanner": {"materialList": [
                        {"itemIndex": 2, "linkUrl": "/c"}, {"itemIndex": 0, "linkUrl": "/a"},
                        {"itemIndex": 1, "linkUrl": "/s", "itemKey": "static"}, {"itemIndex": 3, "linkUrl": "/b"}]}}""",
                ),
            ),
        )
        // single() also requires that the carousel yields exactly one block.
        val carousel = (CmsPageMapper.blocks(page).single() as CarouselCmsData).carousel
        // Items sort by itemIndex 0, 2, 3 to give /a, /c, /b. The item whose itemKey is static,
        // index 1, goes to banner instead.
        assertEquals(listOf("/a", "/c", "/b"), carousel.carouselItems.map { it.linkUrl })
        assertEquals(listOf("/s"), carousel.banner.map { it.linkUrl })
    }

    @Test
    fun aCarouselWithoutAttributesShowsEmptyAndTheOtherBlocksStay() {
        val rows = CmsPageMapper.blocks(CmsPageResponse(modules = listOf(
            module("Carousel", "null"),
            module("Recommend", """{"title": {"isTurnOn": true, "title": "Picked for you"}, "maxCount": 4}"""),
        )))
        assertEquals(listOf(CarouselCmsData::class, RecommendProductState::class), rows.map { it::class })
        // Null attributes still produce a carousel block, just with no items, and the blocks after
        // it are kept.
        assertEquals(0, (rows[0] as CarouselCmsData).carousel.carouselItems.size)
    }

    @Test
    fun aProductModuleOfTheCmsBffShowsItsDataAsCardsAndAModuleWithoutAttributesIsDropped() {
        val page = CmsPageResponse(
            modules = listOf(
                module("ProductA", """{"title": {"isTurnOn": true, "title": "Best"}, "heightWidthRatio": 1.5}""", """[{"salePageId": 7}, null, {"salePageId": 9}]"""),
                module("ProductB", "null", """[{"salePageId": 8}]"""),
            ),
        )
        val rows = CmsPageMapper.blocks(page)
        // ProductA gives its title row and one card for each non-null data entry, 7 and 9.
        // ProductB, with null attributes, is dropped.
        assertEquals(listOf(TitleData::class, ProductAItem::class, ProductAItem::class), rows.map { it::class })
        // products() returns the same ids, skipping the null entry.
        assertEquals(listOf(7, 9), CmsPageMapper.products(page).map { it.salePageId })
    }
}
