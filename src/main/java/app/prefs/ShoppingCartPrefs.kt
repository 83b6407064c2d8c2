/*
 * Stores shopping-cart preview settings in a private SharedPreferences file, reached through one
 * process-wide instance. The file handle is a Lazy exposed as a Java field, and the private prefs
 * property delegates to that same Lazy.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

class ShoppingCartPrefs(context: Context) {

    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            "com.torlanix.shoppingcart",
            Context.MODE_PRIVATE
        )
    }

    private val prefs: SharedPreferences by preferences

    var isPreviewPageEnable: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.shopping.cart.is.preview.page.enable",
        false
    )

    /**
     * Uses commit, so the write finishes before returning. A null previewType given to putString
     * removes the key.
     */
    fun setCurrentPreviewType(previewType: String?) {
        prefs.edit()
            .putString(
                "com.torlanix.shareprefs.shopping.cart.current.preview.type",
                previewType
            )
            .commit()
    }

    companion object {

        private var instance: ShoppingCartPrefs? = null

        /**
         * Synchronized so only one instance is built, and later calls ignore their context.
         */
        @Synchronized
        fun getInstance(context: Context): ShoppingCartPrefs {
            if (instance == null) {
                instance = ShoppingCartPrefs(context)
            }
            return instance!!
        }
    }
}
