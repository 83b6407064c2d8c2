/*
 * Base class that gives each test a fresh ShopServer and resets process-wide state that
 * Robolectric leaves between tests. startServer runs before each test: it resets the animation
 * clock floor, clears cached settings singletons, reposts Compose's lost dispatcher callbacks,
 * starts the server and prepares the device. stopServer lets pending app calls finish against this
 * test's server, then stops it and clears the settings again. Subclasses set and check the
 * server's data through server.state, put a member on both sides with signIn, and run the main
 * looper with waitUntil until something happens.
 */
package testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import app.quasatra.ui.QuasaTraAppProvider
import com.torlanix.MainActivity
import com.torlanix.navigationpage.NavigationPageFragment
import app.thirdparty.auth.ThirdPartyAuthSettings
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ModuleSwitchPrefs
import configdata.ConfigValueDelegate
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import member.MemberProfile
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import sidebar2.SidebarDefaults
import shopserver.ShopState

/** Base of the tests that run the app against the stand-in shop server on this machine. */
abstract class ShopTest {
    /**
     * Set in startServer; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var server: ShopServer

    @Before
    fun startServer() {
        // Robolectric takes the clock back for each test, but not the floor that the last unlocked read of
        // the animation clock left (AnimationUtils keeps it per thread): frames would keep an earlier test's
        // later time until the app's next unlocked read took the time back, and a running scroll would stall,
        // then stop where it was. An unlocked read here sets that floor to this test's clock.
        AnimationUtils.currentAnimationTimeMillis()
        // Runs before the server and device setup, so the app's first settings read in this test
        // uses this test's application.
        forgetSettingsOfOtherTests()
        resumeComposeDispatcher()
        // start() returns the server itself, so the field holds a running server.
        server = ShopServer().start()
        ShopDevice.setUp()
        // Each test starts the app anew: the drawer remembers no open rows from an earlier one.
        SidebarDefaults.expandedPositions = mutableListOf()
        SidebarDefaults.expandedPosition = RecyclerView.NO_POSITION
        SidebarDefaults.scrollIndex = 0
    }

    @After
    fun stopServer() {
        // The app's calls still under way are answered, and their answers handled, in this test: the next
        // test's server would answer them, and the answers would reach this test's screens during that test.
        // A crash of this test that the looper throws again stops the server all the same: every later test
        // would fail to start one on its port.
        try {
            // Waits up to 5 seconds; the loop stops once the server has had no request for 200 ms,
            // or when time runs out, and running out of time is not a failure.
            val end = System.currentTimeMillis() + 5_000
            while (!server.quietFor(200) && System.currentTimeMillis() < end) {
                // Each round runs the main looper, so answers already received are handled and may
                // start further calls.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            // Runs even when the looper rethrows a crash of this test.
            server.stop()
            forgetSettingsOfOtherTests()
        }
    }

    /** The app's settings singletons would keep the application (and its settings) of the test that made them. */
    private fun forgetSettingsOfOtherTests() {
        listOf(ModuleSwitchPrefs::class.java, ThirdPartyAuthSettings::class.java, app.prefs.ShoppingCartPrefs::class.java, app.prefs.RetailStorePrefs::class.java).forEach {
            // Sets each class's static instance field to null by reflection; a class without that
            // field makes getDeclaredField throw NoSuchFieldException and fails the test.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // AppConfig's preferences (memberPrefs ...) would keep reading the preferences of the application that made them.
        val source = ConfigValueDelegate::class.java.getDeclaredField("source").apply { isAccessible = true }
        // Visits only fields whose declared type is exactly ConfigValueDelegate.
        AppConfig::class.java.declaredFields.filter { it.type == ConfigValueDelegate::class.java }.forEach { field ->
            val delegate = field.apply { isAccessible = true }.get(AppConfig)
            // A source that has not been made yet is left as it is.
            val prefs = (source.get(delegate) as Lazy<*>).takeIf { it.isInitialized() }?.value ?: return@forEach
            // A source whose class has no constructor taking just a Context is kept.
            val make = prefs.javaClass.constructors.singleOrNull { it.parameterTypes.contentEquals(arrayOf(Context::class.java)) } ?: return@forEach
            // The new source is made from AppConfig.context when it is first read.
            source.set(delegate, lazy { make.newInstance(AppConfig.context) })
        }
        // The design cloud's app lives as long as the process: a test's app starts with no member signed in.
        if (QuasaTraAppProvider.appInstance.isInitialized()) QuasaTraAppProvider.getApp().memberManager.updateMemberId("")
    }

    /**
     * Compose runs its coroutines through one dispatcher of the main thread for the whole run. Robolectric
     * empties the main looper between tests: when an earlier test ended with the dispatcher's callback
     * still posted, the dispatcher stays marked as scheduled and runs nothing again. The lost callbacks
     * are posted anew.
     */
    private fun resumeComposeDispatcher() {
        // Reflection reads the private fields of the single main-thread dispatcher; a field that
        // is not there fails with NoSuchFieldException.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun <T> field(name: String): T = @Suppress("UNCHECKED_CAST") (AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher) as T)
        val callback = field<Any>("dispatchCallback")
        // Holds the dispatcher's own lock, so the flags are read and the callback is posted
        // without racing its dispatch.
        synchronized(field<Any>("lock")) {
            // Each flag still set marks a callback that the emptied looper lost: the trampoline
            // callback goes back on the handler, the frame callback on the choreographer.
            if (field("scheduledTrampolineDispatch")) field<Handler>("handler").post(callback as Runnable)
            if (field("scheduledFrameDispatch")) field<Choreographer>("choreographer").postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /** Signs the stand-in's member in, leaving its session on the server and its token on the device. */
    fun signIn(member: ShopState.Member = ShopState.Member(1, "M0001", "Member One", 11, 1200)): ShopState.Member {
        // Member 1 gets the token "session-1", the key under which the server keeps the session.
        val token = "session-${member.memberId}"
        server.state.sessions[token] = member
        MemberProfile(ApplicationProvider.getApplicationContext()).apply {
            this.token = token
            setMemberFullName(member.fullName)
            // These are preference keys of the member profile; for the default member the barcode
            // is "M0001" followed by 11, that is "M000111".
            preferences.edit().putLong("com.login.member.member.id", member.memberId).putString("com.login.member.member.code", member.memberCode)
                .putLong("com.login.member.member.cardid", member.cardId)
                // The VIP card's barcode and its type, as the stand-in's api/member/vip gives them.
                .putString("com.login.member.barcode", "${member.memberCode}${member.cardId}").putString("com.login.member.barcodetype", "Code128").apply()
        }
        // Returned so that a test can compare what the screens show with the member's fields.
        return member
    }

    /**
     * Runs the main looper, its clock going on with real time, until condition holds; the app's
     * background work goes on meanwhile.
     */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout counts real time, not the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 10 ms on and runs what falls due, then checks;
            // the condition is never checked before the first idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            // The real sleep lets background threads, such as network calls to the server, make
            // progress.
            Thread.sleep(10)
        }
        // fail throws an AssertionError, which callers that wrap waitUntil in runCatching swallow.
        fail("timed out waiting for $what")
    }

    /**
     * Taps the main screen's drawer row of this title once the drawer has it, as a user does; in the
     * multi-layer drawer, its frequently used entry of this title.
     */
    fun tapDrawer(main: MainActivity, title: String) {
        // When the multi-layer drawer's frequently used view exists, only its entries are searched
        // and the classic list is never used.
        main.findViewById<com.torlanix.sidebar.newsidebar.FrequentlyUsedView?>(com.torlanix.R.id.multi_layer_frequently_used)?.let { entries ->
            fun entry() = (0 until entries.childCount).map { entries.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(com.torlanix.R.id.sidebar_item_title).text == title }
            // Entries may arrive after the screen shows, so they are polled until the title
            // appears.
            waitUntil("the entry $title") { entry() != null }
            entry()!!.performClick()
            return
        }
        // The adapter's menuItems give the row's position before any row view exists.
        val rows = (main.supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) as NavigationPageFragment).sidebarAdapter
        waitUntil("the drawer's row $title") { rows.menuItems.any { it.sideBarTitle == title } }
        val position = rows.menuItems.indexOfFirst { it.sideBarTitle == title }
        val list = main.findViewById<RecyclerView>(CmsResourceIds.navigation_page_list)
        // The row's view holder exists only once the list has laid it out, so the list scrolls to
        // the row first.
        list.scrollToPosition(position)
        waitUntil("the row $title on screen") { list.findViewHolderForAdapterPosition(position) != null }
        // Clicks the row's view, which reaches its listener as a tap would.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
