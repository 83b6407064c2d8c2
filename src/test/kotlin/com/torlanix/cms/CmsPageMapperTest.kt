package com.torlanix.cms

import app.cms.model.CmsBannerItem
import app.cms.model.RecommendProductState
import com.google.gson.JsonParser
import data.CarouselCmsData
import data.TitleData
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a CMS page's modules become the rows of its blocks. */
class CmsPageMapperTest {

    private fun module(type: String, attributes: String) = CmsModule(type, JsonParser.parseString(attributes).asJsonObject)

    @Test
    fun aShownTitleGetsARowOverItsBlockAndUnknownModulesAreLeftOut() {
        val page = CmsPageResponse(
            modules = listOf(
                module("Banner", """{"title": {"isTurnOn": true, "title": "New in"}, "staticBannerB": {"materialList": [{"linkUrl": "/a"}]}}"""),
                module("Banner", """{"title": {"isTurnOn": false, "title": "Hidden"}, "staticBannerB": {"materialList": []}}"""),
                module("NoSuchBlock", """{"title": {"isTurnOn": true, "title": "Never"}}"""),
                module("Recommend", """{"title": {"isTurnOn": true, "title": "Picked for you"}, "maxCount": 4}"""),
            ),
        )
        val rows = CmsPageMapper.blocks(page)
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
        val carousel = (CmsPageMapper.blocks(page).single() as CarouselCmsData).carousel
        assertEquals(listOf("/a", "/c", "/b"), carousel.carouselItems.map { it.linkUrl })
        assertEquals(listOf("/s"), carousel.banner.map { it.linkUrl })
    }
}
