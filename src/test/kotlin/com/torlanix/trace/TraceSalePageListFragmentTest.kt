/*
 * Covers the favourites area reached through bottom navigation item 3, where the content frame
 * holds a tab fragment with a child page. The first test seeds two favourite sale pages for the
 * signed-in member and waits until the adapter holds both. It then uses the first card's buttons:
 * add-to-cart opens the SKU sheet in wish-list mode, and the heart removes the favourite on the
 * test server and from the adapter. The second test creates the app's notification channel with
 * importance NONE before start, so the restock tab finds notifications off, shows its header, and
 * its button opens that channel's notification settings.
 */
package com.torlanix.trace

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import com.torlanix.productcard.view.ProductCardListView
import shoppingcart.AddToCartMode
import com.torlanix.trace.pager.TraceListTabFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class TraceSalePageListFragmentTest : ShopTest() {

    @Test
    fun theFavoritesTabListsTheMembersFavouritesAndItsHeartRemovesOne() {
        val member = signIn()
        // Seeded in the order 1001, then 1003, which is the order the adapter is asserted to keep.
        server.state.favorites.of(member.memberId).addAll(listOf(1001, 1003))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // Setting selectedItemId switches the screen the same way a tap on that navigation item
        // does.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 3
        var page: TraceSalePageListFragment? = null
        waitUntil("the favourites") {
            val tabs = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? TraceListTabFragment
            page = tabs?.childFragmentManager?.findFragmentById(R.id.trace_page) as? TraceSalePageListFragment
            // The tab fragment and its child page appear asynchronously, hence the safe casts and
            // the wait for an adapter size of 2.
            page?.mAdapter?.items?.size == 2
        }
        assertEquals(listOf(1001, 1003), page!!.mAdapter.items.map { it.salePageId })

        val list = page!!.requireView().findViewById<RecyclerView>(R.id.trace_list)
        waitUntil("the cards") { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ProductCardListView>(R.id.trace_product_card)
        // Card 0 is sale page 1001, shown as "Cast Iron Skillet".
        assertEquals("Cast Iron Skillet", card.gridView.titleView.text.toString())
        // A product of several SKUs opens the SKU sheet as an add from the favourites (its chips
        // need a Material theme, which the main screen doesn't have yet).
        main.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The theme is set just above so that the sheet's chips can inflate when this click opens
        // the sheet.
        card.gridView.addToShoppingCartButton.performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        // From the favourites, the sheet is tagged "TagSKU", unlike the "sku_sheet" tag found on
        // the product page.
        waitUntil("the SKU sheet") { sheet = main.supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment; sheet != null }
        assertEquals(AddToCartMode.WishListAddToCart.name, sheet!!.requireArguments().getString("mode"))
        // dismissNow removes the sheet at once, so it doesn't cover the card for the next click.
        sheet!!.dismissNow()

        card.gridView.addToFavButton.performClick()
        // Polls the server's set until only 1003 remains; the adapter is then expected to have
        // dropped 1001 as well.
        waitUntil("the favourite removed") { server.state.favorites.of(member.memberId) == setOf(1003) }
        assertEquals(listOf(1003), page!!.mAdapter.items.map { it.salePageId })
    }

    @Test
    fun theRestockPageAsksToTurnNotificationsOnWhileTheyAreOff() {
        signIn()
        val application = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val manager = application.getSystemService(android.app.NotificationManager::class.java)
        // IMPORTANCE_NONE blocks the channel; it is created before the main screen starts so the
        // restock page finds notifications off.
        manager.createNotificationChannel(android.app.NotificationChannel(notification.NotificationInitializer.CHANNEL_ID, application.getString(R.string.push_channel_name), android.app.NotificationManager.IMPORTANCE_NONE))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 3
        waitUntil("the favourites") { main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is TraceListTabFragment }
        // Tab index 2 is the restock page.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.trace_tabs).getTabAt(2)!!.select()

        val header = main.findViewById<ui.trace.TraceNotificationHeader>(R.id.trace_notification_header)
        assertEquals(android.view.View.VISIBLE, header.visibility)
        assertEquals(main.getString(R.string.trace_restock_notification_info), main.findViewById<android.widget.TextView>(R.id.notification_information).text.toString())
        main.findViewById<android.view.View>(R.id.button_notification_permission).performClick()
        // The settings screen is started from the application context, so its intent is read from
        // the application's shadow, not the activity's.
        val settings = shadowOf(application).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(notification.NotificationInitializer.CHANNEL_ID, settings.getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID))
    }
}
