/*
 * Starts the app with the design cloud's home and checks three things: the bottom bar with a
 * sign-in link, the floating toolbox, and the toolbox's long press. startHome sets the display
 * config's homeStyle before the welcome activity runs and waits for the site's content, and the
 * @After method clears it again, so every test here relies on that pairing. Views are found by
 * flattening the decor view. Clicks on the Compose home go through ComposeScreen by their visible
 * text.
 */
package quasatra.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.UrlPrefs
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.views.NyBottomNavigationView
import routes.RouteNames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ComposeScreen
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class QuasaTraMainPageTest : ShopTest() {

    /** Starts the app with the design cloud's main page as its home (layout_setting's homeStyle). */
    private fun startHome(): MainActivity {
        // Set before the welcome screen runs, so the main activity it starts opens the design
        // cloud home.
        AppConfig.getDisplayConfig().homeStyle = MainActivity.DESIGN_CLOUD_HOME
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Waits for a product's text, which shows that the site's home has rendered.
        waitUntil("the site's home") { "Canvas tote 450" in ComposeScreen.texts(main.window.decorView) }
        return main
    }

    @After
    fun cmsHome() {
        // Cleared after each test so the setting does not carry into other tests.
        AppConfig.getDisplayConfig().homeStyle = null
    }

    /**
     * Returns the view and all its descendants, parents before children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theHomeIsTheSitesPageWithTheAppsBarsAndItsLinksOpenTheAppsScreens() {
        val main = startHome()
        val screen = main.window.decorView
        assertNotNull(all(screen).filterIsInstance<NyBottomNavigationView>().firstOrNull())
        waitUntil("the sign-in link") { "Sign in" in ComposeScreen.texts(screen) }
        ComposeScreen.click(screen, "Sign in")
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theToolboxOpensTheToolPickedAndTheStores() {
        Analytics.getInstance().events.clear()
        val main = startHome()
        val toolbox = all(main.window.decorView).filterIsInstance<JalbeVik>().single()
        // The site's home has no content frame: the store list opens in the content holder.
        toolbox.rightView.performClick()
        // Only the route extra of the started intent is checked.
        assertEquals(RouteNames.routingO2OLocationListFragment, shadowOf(main).nextStartedActivity.getStringExtra("route"))

        toolbox.leftView.performClick()
        waitUntil("the shop's tools") { toolbox.toolboxDialog.isShowing }
        // Only TextViews whose parent is the toolbox list itself count as tool rows.
        val rows = all(toolbox.toolboxDialog.window!!.decorView).filterIsInstance<TextView>().filter { it.parent === toolbox.toolboxList }
        assertEquals(listOf("LINE", "Summer picks"), rows.map { it.text.toString() })
        // The toolbox's own buttons hide while the tools show.
        assertEquals(View.GONE, toolbox.leftView.visibility)

        rows[1].performClick()
        val event = Analytics.getInstance().events.last { it.name == "event" }.params
        // One event is sent for each tool pick, carrying category, action and label.
        assertEquals(listOf("floating_tool", "custom", "Summer picks"), listOf(event["category"], event["action"], event["label"]))
        // Runs the main looper's pending tasks so the toolbox's visibility changes apply before
        // they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, toolbox.leftView.visibility)
        assertEquals("Summer picks", toolbox.centerView.text.toString())
        // The tool's link is the app's custom page: it opens over the home.
        waitUntil("the tool's page") { main.supportFragmentManager.fragments.any { it is com.torlanix.cms.CustomPageFragment } }

        // A tap on the tool picked puts it away, and reports it once more.
        toolbox.centerView.performClick()
        assertEquals(View.GONE, toolbox.centerView.visibility)
        // There are two events with this label: the pick, and the tap that puts the tool away.
        assertEquals(2, Analytics.getInstance().events.count { it.name == "event" && it.params["label"] == "Summer picks" })
    }

    @Test
    fun theToolboxsLongPressOpensADesignCloudPageByItsAddress() {
        val main = startHome()
        // The long press lands on the toolbox view itself, not on its buttons.
        all(main.window.decorView).filterIsInstance<JalbeVik>().single().performLongClick()
        // The address dialog itself, whatever other dialog the main screen shows meanwhile.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing && it.findViewById<EditText>(com.torlanix.R.id.dc_url) != null }
        val address = dialog.findViewById<EditText>(com.torlanix.R.id.dc_url)!!
        // With no address typed before, the field holds the site's root on the shop's web host.
        assertEquals("https://localhost/site/", address.text.toString())
        address.setText("https://localhost/site/lab")
        // The address is saved while it is typed, before the positive button is pressed.
        assertEquals("https://localhost/site/lab", UrlPrefs(main).quasaTraUrl)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the intent queued, so the next line still gets it.
        waitUntil("the page opened") { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals("com.torlanix.quasatra.QuasaTraActivity", next.component?.className)
        assertEquals("https://localhost/site/lab", next.getStringExtra("url"))
    }
}
