/*
 * Checks the info module detail screen for articles, albums and videos by reaching it as a user
 * does. The test opens the tab's list activity with the drawer row's extras, taps a titled row and
 * builds the detail activity from the intent that tap starts. The detail's RecyclerView puts the
 * item itself at position 0 and its product cards after it. That is why cardIds drops the first
 * adapter item and reads sale page ids from the rest. Waits are needed because the list and the
 * detail fill in after setup. The article test also follows a card's add-to-cart button into the
 * SKU sheet and checks the mode it was given.
 */
package com.torlanix.module.infomodule.ui.detail

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import com.torlanix.productcard.view.ProductCardGridView
import shoppingcart.AddToCartMode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.R
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity
import infomodule.InfoModuleTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebaritem.InfoModuleItem
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class InfoModuleDetailActivityTest : ShopTest() {

    /** Opens the tab's list as the drawer row does, taps the row of this title and opens the detail it starts. */
    private fun openFromList(tab: InfoModuleTab, title: String): RecyclerView {
        // The intent carries the same extras bundle InfoModuleItem builds for the tab, so the list
        // activity gets what it would get from the drawer.
        val intent = Intent(ApplicationProvider.getApplicationContext(), InfoModuleListActivity::class.java).putExtras(InfoModuleItem(tab).bundle!!)
        val listActivity = Robolectric.buildActivity(InfoModuleListActivity::class.java, intent).setup().get()
        val list = listActivity.findViewById<LinearLayout>(R.id.info_module_list)
        // list is checked for null as well as for rows, so the wait holds up even if the view
        // isn't found.
        waitUntil("the list") { list != null && list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.info_module_title).text == title }.performClick()
        // The tap only records a started intent; the test checks its target class and builds the
        // detail itself from it.
        val detailIntent = shadowOf(listActivity).nextStartedActivity
        assertEquals(InfoModuleDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, detailIntent).setup().get()
        // The activity title must match the tapped row's title, as must the first row below.
        assertEquals(title, detail.title)
        val rows = detail.findViewById<RecyclerView>(android.R.id.list)
        waitUntil("the detail") { rows.childCount > 0 }
        // Position 0 holds the article, album or video itself.
        assertEquals(title, rows.getChildAt(0).findViewById<TextView>(R.id.infomodule_detail_title_txt).text.toString())
        return rows
    }

    /**
     * Every item after the first is cast to a product card item, so any other kind of row there
     * fails the cast; for the article this gives [1001, 1002].
     */
    private fun cardIds(rows: RecyclerView) = (rows.adapter as InfoModuleDetailAdapter).items.drop(1).map { (it as detailitem.ProductCardItem).data.salePageId }

    @Test
    fun anArticleShowsItsTextAndProducts() {
        val rows = openFromList(InfoModuleTab.Article, "Seasoning cast iron")
        val text = rows.getChildAt(0).findViewById<WebView>(R.id.infomodule_detail_content_webview)
        // The article body goes into a WebView as data with a base URL, so its text is read from
        // what Robolectric recorded for that call, not from a rendered page.
        assertTrue(shadowOf(text).lastLoadDataWithBaseURL.data.contains("Wipe the pan dry"))
        assertEquals(listOf(1001, 1002), cardIds(rows))
    }

    @Test
    fun anArticlesProductCardAddsToTheCartAsTheArticles() {
        val rows = openFromList(InfoModuleTab.Article, "Seasoning cast iron")
        // Position 1 is the first product card; its view holder exists only once the RecyclerView
        // has laid it out.
        waitUntil("the cards") { rows.findViewHolderForAdapterPosition(1) != null }
        val card = rows.findViewHolderForAdapterPosition(1)!!.itemView as ProductCardGridView
        val activity = card.context as AppCompatActivity
        // The SKU sheet's chips need a Material theme, which this screen doesn't have yet.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        card.addToShoppingCartButton.performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        // The sheet is added as a fragment tagged TagSKU, and the poll covers the time between the
        // click and that commit.
        waitUntil("the SKU sheet") { sheet = activity.supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment; sheet != null }
        // The mode argument holds the enum's name and marks the add as coming from an article.
        assertEquals(AddToCartMode.InfoModuleArticle.name, sheet!!.requireArguments().getString("mode"))
    }

    @Test
    fun anAlbumShowsItsPicturesOneAPage() {
        val rows = openFromList(InfoModuleTab.Album, "Harbor Days 2026")
        val album = rows.getChildAt(0)
        // The indicator reads position over count: 1/3 for the first of three pictures.
        assertEquals("1/3", album.findViewById<TextView>(R.id.infomodule_detail_album_indicator).text.toString())
        // One pager page per picture, so the adapter count equals the album's three pictures.
        assertEquals(3, album.findViewById<detailholder.AlbumViewPager>(R.id.infomodule_detail_album_viewpager).adapter!!.count)
        assertEquals(listOf(1004), cardIds(rows))
    }

    @Test
    fun aVideosThumbnailOpensTheVideo() {
        val rows = openFromList(InfoModuleTab.Video, "Sharpening a pruning knife")
        val thumbnail = rows.getChildAt(0).findViewById<View>(R.id.infomodule_detail_youtube_thumbnail)
        assertEquals(View.VISIBLE, thumbnail.visibility)
        thumbnail.performClick()
        // The video is started from the application context, so its intent is taken from the
        // application's shadow, not the detail activity's.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The started intent's data must be the watch URL for the video's id.
        assertEquals("https://www.youtube.com/watch?v=knife42", opened.dataString)
        assertEquals(listOf(1003), cardIds(rows))
    }
}
