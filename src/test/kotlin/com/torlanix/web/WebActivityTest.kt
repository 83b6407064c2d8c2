/*
 * Checks the app's web page screen. A custom URL navigation action from the main screen starts
 * WebActivity on that link, and a message posted to the web view's JavaScript bridge reaches the
 * app's handlers, shown here as a toast. The second test builds WebActivity straight from an
 * intent with a url extra and drives its options menu through each visible item's action view.
 */
package com.torlanix.web

import android.webkit.WebView
import app.navigation.NavigationActionHandler
import com.torlanix.MainActivity
import com.torlanix.data.model.customui.NavigationAction
import androidx.core.view.MenuItemCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShopTest
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class WebActivityTest : ShopTest() {

    @Test
    fun aCustomUrlActionWithAWebLinkOpensTheAppsWebPageOnIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NavigationActionHandler(main).handleAction(NavigationAction.NavToCustomUrl, "http://localhost:8890/pages/shipping")
        // handleAction starts the activity immediately, so the intent is read without polling.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = page.webController.getWebView() as WebView
        assertEquals("http://localhost:8890/pages/shipping", shadowOf(webView).lastLoadedUrl)
        // The page's events reach the web bridge's handlers.
        (shadowOf(webView).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge)
            .postMessage("""{"method":"TriggerApp","eventName":"ShowToast","data":{"toastType":"Success","message":"Free shipping from NT$2,000"}}""")
        waitUntil("the page's toast") { ShadowToast.getTextOfLatestToast() == "Free shipping from NT$2,000" }
    }

    @Test
    fun thePagesMenuReloadsThePageAndClosesIt() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "http://localhost:8890/pages/shipping")
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val menu = shadowOf(page).optionsMenu
        // Returns the action view of the one visible item with the given title; single throws if
        // none or several match.
        val action = { title: String -> MenuItemCompat.getActionView((0 until menu.size()).map(menu::getItem).single { it.title == title && it.isVisible }) }
        // Only Reload and Close are visible, in that order.
        assertEquals(listOf("Reload", "Close"), (0 until menu.size()).map(menu::getItem).filter { it.isVisible }.map { it.title.toString() })
        action("Reload").performClick()
        // The shadow counts reload calls: one click gives one reload.
        assertEquals(1, shadowOf(page.webController.getWebView() as WebView).reloadInvocations)
        action("Close").performClick()
        assertTrue(page.isFinishing)
    }
}
