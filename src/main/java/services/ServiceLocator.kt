/*
 * Holds one instance of each small helper for the member session and the cart. LoginManager clears
 * the member profile's preferences and routes to login. LoginHelper forgets the link saved for
 * after login. CartStore writes the cart JSON, and AccountManager reads the sign-in flag. Every
 * helper takes AppConfig.context at call time instead of keeping a context. getInstance() and
 * get() return the same locator.
 */
package services

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.base.config.AppSettingPrefs
import holders.ClickableViewHolder
import member.MemberProfile
import routes.RouteNames

/** Finds the app's shared services. */
class ServiceLocator private constructor() {

    /** Ends the member's session on this device. */
    class LoginManager {
        fun logout() {
            // Clears every key of the member profile's preferences, not only the token. apply()
            // writes to disk asynchronously.
            MemberProfile(AppConfig.context).preferences.edit().clear().apply()
        }

        /** Opens the login screen. */
        fun startLogin(context: Context) {
            // Navigates with no extra arguments.
            RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
        }
    }

    /** State of a login in progress. */
    class LoginHelper {
        /** Forgets the link saved to open after login. */
        fun reset() {
            // Saving null as the link forgets any link kept before.
            ClickableViewHolder(AppConfig.context).saveLink(null)
        }
    }

    /** The cart's copy on the device: the last cart preview the shop sent, as JSON. */
    class CartStore {
        fun saveCartJson(json: String) {
            // The key is fixed, so each call replaces the JSON saved before it.
            app.prefs.ShoppingCartPrefs.getInstance(AppConfig.context).preferences.value.edit()
                .putString("com.torlanix.shareprefs.shopping.cart.json", json).apply()
        }
    }

    /** Whether a member is signed in on this device. */
    class AccountManager {
        /**
         * Read fresh on each access, never cached.
         */
        val isLoggedIn: Boolean
            get() = member.FeatureFlags.isLoggedIn()
    }

    val accountManager = AccountManager()

    private val cartStore = CartStore()

    fun getCartStore(): CartStore = cartStore

    private val loginManager = LoginManager()
    private val loginHelper = LoginHelper()

    fun loginManager(): LoginManager = loginManager

    fun getLoginHelper(): LoginHelper = loginHelper

    /**
     * Unlike the other helpers, this returns a new AppSettingPrefs on every call.
     */
    fun getAppSettings(): AppSettingPrefs = AppSettingPrefs(AppConfig.context)

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance

        // Another name for getInstance(); both return the same object.
        @JvmStatic
        fun get(): ServiceLocator = instance
    }
}
