/*
 * Keeps one instance per process, created from the application context so that no activity is
 * held.
 */
package configdata

import android.content.Context

/**
 * Holds the shop information file, one instance per process. Has no accessors yet; the lazy file
 * is never opened by the code here.
 */
class ShopInfoConfig private constructor(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.shop.info", Context.MODE_PRIVATE)
    }

    companion object {
        private var instance: ShopInfoConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ShopInfoConfig {
            // getInstance is synchronized, so concurrent first calls create only one instance, and
            // later calls ignore the context they pass.
            if (instance == null) {
                instance = ShopInfoConfig(context.applicationContext)
            }
            return instance!!
        }
    }
}
