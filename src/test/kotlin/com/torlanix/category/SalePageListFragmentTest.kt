package com.torlanix.category

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import app.handlers.CmsResourceIds
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.DrawerState
import testing.ShopTest

/** A category of the drawer opens its sale pages, with its breadcrumbs and sub-categories. */
@RunWith(RobolectricTestRunner::class)
class SalePageListFragmentTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun texts(layout: LinearLayout) = (0 until layout.childCount).map { (layout.getChildAt(it) as TextView).text.toString() }

    private fun ids(page: SalePageListFragment) = page.productAdapter.products.map { it.salePageId }

    @Test
    fun aCategoryOfTheDrawerListsItsProductsAndItsSubCategoriesTheirs() {
        val main = startMainScreen()
        tapDrawer(main, "Kitchen")
        tapDrawer(main, "Cookware")
        var page: SalePageListFragment? = null
        waitUntil("the category's products") {
            page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? SalePageListFragment
            page?.view != null && ids(page!!) == listOf(1001, 1002) && page!!.breadcrumbs.childCount == 2
        }
        assertEquals(listOf("Kitchen", " > Cookware"), texts(page!!.breadcrumbs))
        assertEquals("Cookware", page!!.root.findViewById<TextView>(com.torlanix.R.id.search_result_title).text.toString())

        page!!.breadcrumbs.getChildAt(0).performClick()
        waitUntil("the parent category's products") { ids(page!!) == listOf(1001, 1002, 1003, 1006) && page!!.subCategories.childCount == 2 }
        assertEquals(listOf("Cookware", "Tableware"), texts(page!!.subCategories))

        page!!.subCategories.getChildAt(1).performClick()
        waitUntil("the sub-category's products") { ids(page!!) == listOf(1003, 1006) }
    }

    @Test
    fun aCategoryWithNoProductsSaysSo() {
        server.state.drawer.categories.add(DrawerState.Category(14, "Outdoor"))
        val main = startMainScreen()
        tapDrawer(main, "Outdoor")
        var page: SalePageListFragment? = null
        waitUntil("the empty category") {
            page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? SalePageListFragment
            page?.view != null && page!!.emptyLayout.value.visibility == View.VISIBLE
        }
        assertEquals("No products in this category yet", page!!.root.findViewById<TextView>(com.torlanix.R.id.search_result_empty_title).text.toString())
    }
}
