/*
 * Groups retail-store settings (chosen location, delivery address, shipping type, a cart hint flag
 * and order-reminder values) in one private SharedPreferences file. Each property maps to a fixed
 * key and default through PreferenceDelegate, and the val properties are only read here.
 * pxServices is instead parsed from a stored JSON array on every read. getInstance hands out one
 * shared object per process.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

class RetailStorePrefs(context: Context) {

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.px.retail.store", Context.MODE_PRIVATE)
    }

    /**
     * Defaults to 0 when no location id has been saved.
     */
    var locationId: Int by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.location.id",
        0
    )
    val isLocationStoreEnable: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.location.enable",
        false
    )
    var isDefaultLocation: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.is.default.location",
        false
    )
    var locationStoreName: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.location.name",
        ""
    )
    val deliveryAddress: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.delivery.address",
        ""
    )
    var fullAddress: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.delivery.full.address",
        ""
    )
    val selectedShippingType: String by PreferenceDelegate(
        prefs,
        "com.torlanix.px.custom.page.retail.store.selector.shipping.type",
        ""
    )
    /**
     * Reads true until false is stored under this key.
     */
    val shouldShowShoppingCartRetailStoreBubbleHint: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.retail.store.shopping.cart.should.show.bubble.hint",
        true
    )

    /** The PX services the shop's app profile names (e.g. QuickCheckout), kept at the app's start. */
    val pxServices: List<String>
        get() = runCatching {
            // A missing key gives a null string, so fromJson returns null and the result is an
            // empty list. Malformed JSON throws, and runCatching turns that into an empty list
            // too. Example: stored ["A","B"] yields [A, B].
            com.google.gson.Gson().fromJson(prefs.getString("com.torlanix.shareprefs.px.service", null), Array<String>::class.java)?.toList()
        }.getOrNull().orEmpty()

    var tradesOrderReminderTgCode: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.trades.order.reminder.tg.code",
        ""
    )

    var tradesOrderReminderOrderStatus: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.trades.order.reminder.order.status",
        ""
    )

    var tradesOrderReminderMode: String by PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.px.trades.order.reminder.mode",
        ""
    )

    companion object {

        private var instance: RetailStorePrefs? = null

        // Synchronized so concurrent first calls build only one instance. The context from the
        // first call is kept, and later context arguments are ignored.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): RetailStorePrefs {
            if (instance == null) {
                instance = RetailStorePrefs(context)
            }
            return instance!!
        }
    }
}
