/*
 * Launches WelcomePageActivity under Robolectric against the server that ShopTest provides. Each
 * test first sets up server.state, by making an endpoint fail or by setting the shop's languages
 * and currency. It then waits, through the inherited waitUntil, for either the offline view or a
 * started activity, and checks the outcome.
 */
package welcomepage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.handlers.StringResources
import com.torlanix.WelcomePageActivity
import locale.LocaleApiClient
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class WelcomePageViewModelTest : ShopTest() {

    /**
     * setup() takes the activity through create, start and resume, so its load is already running
     * when this returns.
     */
    private fun launch(): WelcomePageActivity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()

    /**
     * The main screen counts as opened once any activity has been started. peek leaves that intent
     * queued.
     */
    private fun opensMainScreen(activity: WelcomePageActivity) =
        waitUntil("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }

    @Test
    fun aFailedTaskStopsTheLoad() {
        server.state.failing += "/api/recommendation/config"
        val activity = launch()
        waitUntil("the offline page") { activity.offlineView != null }
        // nextStartedActivity consumes the queue, so null means the load never moved on.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFailedHintedTaskIsKeptAndTheLoadGoesOn() {
        server.state.failing += "/api/app/languages"
        val activity = launch()
        opensMainScreen(activity)
        // A failing language list still opens the main screen, and the user only sees a
        // partial-error toast.
        assertEquals(activity.getString(StringResources.welcome_partial_error), ShadowToast.getTextOfLatestToast())
    }

    private fun offerLanguagesAndCurrencies() {
        server.state.languages = listOf("en-US", "ja-JP")
        server.state.defaultLanguage = "ja-JP"
        server.state.autoDetectCurrency = true
        server.state.preferredCurrency = "USD"
    }

    @Test
    fun languageAndCurrencyFollowTheShop() {
        offerLanguagesAndCurrencies()
        opensMainScreen(launch())
        assertEquals("ja-JP", LocaleHelper.apiClient.language())
        assertEquals("USD", LocaleHelper.apiClient.currency())
    }

    @Test
    fun theLanguageAndCurrencyTheUserPickedStay() {
        offerLanguagesAndCurrencies()
        // commit() writes synchronously, so the user's earlier en-US/HKD pick is stored before
        // launch. It must then win over the shop's ja-JP default and USD preference.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("com.torlanix.app.locale", Context.MODE_PRIVATE).edit()
            .putString(LocaleApiClient.LANGUAGE_KEY, "en-US")
            .putString(LocaleApiClient.CURRENCY_KEY, "HKD")
            .commit()
        opensMainScreen(launch())
        assertEquals("en-US", LocaleHelper.apiClient.language())
        assertEquals("HKD", LocaleHelper.apiClient.currency())
    }
}
