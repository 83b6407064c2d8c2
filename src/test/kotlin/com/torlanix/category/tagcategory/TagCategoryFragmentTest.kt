package com.torlanix.category.tagcategory

import android.content.Intent
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.RouteDeepLinkResolver
import testing.ShopTest

/** A tag's link opens its category page: the products carrying it, its related tags and recommendations. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryFragmentTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The tag page the main screen shows once it is that of tags. */
    private fun tagPage(main: MainActivity, tags: String): TagCategoryFragment {
        var page: TagCategoryFragment? = null
        waitUntil("the page of $tags") {
            page = main.supportFragmentManager.fragments.filterIsInstance<TagCategoryFragment>().lastOrNull()
            page?.view != null && page!!.titleView.text.toString() == tags && page!!.productAdapter.products.isNotEmpty()
        }
        return page!!
    }

    @Test
    fun aTagsLinkListsItsProductsSortedWithRelatedTagsAndRecommendations() {
        val main = startMainScreen()
        RouteDeepLinkResolver().resolve("torlanix://TagCategoryFragment?tags=Cast iron")!!.execute(main)
        val page = tagPage(main, "Cast iron")
        assertEquals(listOf(1001), page.productAdapter.products.map { it.salePageId })
        waitUntil("the recommendations") { page.recommendAdapter.products.isNotEmpty() }

        val related = (0 until page.relatedTags.childCount).map { page.relatedTags.getChildAt(it) as TextView }
        assertEquals(listOf("Oven safe", "Best seller"), related.map { it.text.toString() })
        related[1].performClick()
        assertEquals(listOf(1001), tagPage(main, "Best seller").productAdapter.products.map { it.salePageId })
    }
}
