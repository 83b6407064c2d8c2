package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.MainActivity
import com.torlanix.firebase.TorlaNixFirebaseListenerService
import com.torlanix.nineyirouter.RouterHelper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import testing.ComposeScreen
import testing.ShopTest

/**
 * Starts the app as Android does: the stand-in shop server runs, and the activity the manifest
 * names as launcher starts, then each screen it opens. Prints what the last screen shows and
 * saves it as screen.png. Run with `mvn -q test -Dtest=StartApp`; -Dshop.online=false takes the
 * shop offline, -Dshop.status=maintenance puts it in maintenance; -Dshop.route=NAME opens, once the
 * main screen is up, the route NAME (a route name, or its last part) through the app's router, with
 * the extras NAME?key=value&... gives it (e.g. ProductPageActivity?salePageId=1001);
 * -Dshop.member=true starts with the stand-in's member signed in; -Dshop.drawer=TITLE[/TITLE...]
 * taps, once the main screen is up, the drawer's rows of these titles in turn; -Dshop.tab=TITLE
 * taps, once the main screen is up, the bottom navigation's tab of this title (e.g. Member);
 * -Dshop.push=key=value&...
 * delivers a push message with that data, and the app starts from a tap on its notification.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ShopTest() {

    @Test
    fun start() {
        server.state.online = System.getProperty("shop.online", "true").toBoolean()
        server.state.status = System.getProperty("shop.status", "online")
        if (System.getProperty("shop.member").toBoolean()) signIn()
        // -Dshop.locationMember=true: a shop of location members (at the stand-in, one with third-party sign-in).
        if (System.getProperty("shop.locationMember").toBoolean()) server.state.login.thirdPartyAuthUrl = "${server.baseUrl}thirdparty/signin"
        // -Dshop.sidebarStyle=MultiLayer: the layout settings' drawer style (the multi-layer drawer).
        System.getProperty("shop.sidebarStyle")?.takeIf { it.isNotBlank() }?.let { com.torlanix.base.config.AppConfig.getDisplayConfig().sidebarStyle = it }
        // -Dshop.homeStyle=DesignCloud: the layout settings' home style (the design cloud's main page).
        System.getProperty("shop.homeStyle")?.takeIf { it.isNotBlank() }?.let { com.torlanix.base.config.AppConfig.getDisplayConfig().homeStyle = it }
        // -Dshop.fanPageWebView=false: feature_setting's fan page is the app's list of its posts.
        System.getProperty("shop.fanPageWebView")?.takeIf { it.isNotBlank() }?.let { com.torlanix.base.config.AppConfig.fanPageWebView = it.toBoolean() }
        // -Dshop.needLogin=true: the globalization settings' isNeedLoginToUseApp (the main screen asks a guest to sign in).
        if (System.getProperty("shop.needLogin").toBoolean()) com.torlanix.base.config.AppConfig.run { globalizationSetting = globalizationSetting.copy(isNeedLoginToUseAppisEnable = true) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        var route = System.getProperty("shop.route")?.takeIf { it.isNotBlank() }
        var drawer = System.getProperty("shop.drawer")?.takeIf { it.isNotBlank() }
        var tab = System.getProperty("shop.tab")?.takeIf { it.isNotBlank() }
        System.getProperty("shop.push")?.takeIf { it.isNotBlank() }?.let { push ->
            val data = Bundle().apply { push.split('&').map { it.split('=', limit = 2) }.forEach { putString(it[0], it.getOrElse(1) { "" }) } }
            Robolectric.buildService(TorlaNixFirebaseListenerService::class.java).create().get().onMessageReceived(RemoteMessage(data))
            val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.last()
            println("notification: ${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            intent = shadowOf(notification.contentIntent).savedIntent
        }
        while (intent?.component != null) {
            val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("screen: ${next.javaClass.name}")
            activity = next
            intent = null
            runCatching {
                waitUntil("the next screen", timeoutMs = 5_000) {
                    shadowOf(next).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true
                }
                intent = shadowOf(next).nextStartedActivity
            }
            if (intent == null && next is MainActivity && route != null) {
                // NAME?key=value&... gives the route's screen those extras (e.g. a product's salePageId).
                val (name, query) = route!!.split('?', limit = 2).let { it[0] to it.getOrNull(1) }
                val meta = RouterHelper.build(if (name.startsWith("com.torlanix.")) name else "com.torlanix.base.router.args.$name")
                // A key ending in :int gives a whole number (e.g. the promotion page's promotionId:int=502).
                query?.split('&')?.map { it.split('=', limit = 2) }?.forEach {
                    if (it[0].endsWith(":int")) meta.extras.putInt(it[0].removeSuffix(":int"), it.getOrElse(1) { "0" }.toInt())
                    else meta.extras.putString(it[0], it.getOrElse(1) { "" })
                }
                meta.navigate(next, null)
                route = null
                runCatching { waitUntil("the route's screen", timeoutMs = 5_000) { shadowOf(next).peekNextStartedActivity() != null } }
                intent = shadowOf(next).nextStartedActivity
            }
            if (intent == null && next is MainActivity && tab != null) {
                val menu = next.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation)
                (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title.toString() == tab }.let { menu.selectedItemId = it.itemId }
                tab = null
                runCatching { waitUntil("the tab's screen", timeoutMs = 5_000) { shadowOf(next).peekNextStartedActivity() != null } }
                intent = shadowOf(next).nextStartedActivity
            }
            if (intent == null && next is MainActivity && drawer != null) {
                drawer!!.split('/').forEach { tapDrawer(next, it) }
                drawer = null
                runCatching { waitUntil("the drawer's page", timeoutMs = 5_000) { shadowOf(next).peekNextStartedActivity() != null } }
                intent = shadowOf(next).nextStartedActivity
            }
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        // A dialog fragment on the last screen (e.g. the member barcode) shows over it.
        val dialogFragment = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<androidx.fragment.app.DialogFragment>()?.lastOrNull { it.dialog?.isShowing == true }
        val root = (dialog?.window ?: dialogFragment?.dialog?.window ?: activity!!.window).decorView
        println("texts:")
        texts(root).forEach { println("  $it") }
        ComposeScreen.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("user.dir"), "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${png.path}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is android.webkit.WebView -> listOf("web page: ${view.url}")
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
