/*
 * Each property reads and writes its own key of a private preferences file through
 * PreferenceDelegate. The flags default to false and the strings to empty text until they are set.
 */
package productcard

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** How product cards show prices and the shop's price tags. */
class ProductCardConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.productcard.config", Context.MODE_PRIVATE)

    var isPriceFirst by PreferenceDelegate(prefs, "com.torlanix.productcard.config.isPriceFirst", false)

    var isShopEnableComingSoon by PreferenceDelegate(prefs, "com.torlanix.productcard.config.isShopEnableComingSoon", false)

    var isSuggestPriceShowPrice by PreferenceDelegate(prefs, "com.torlanix.productcard.config.isSuggestPriceShowPrice", false)

    /**
     * The three talmeRia keys share a prefix; only isTalmeRiaEnable is a flag, and the other two
     * hold text.
     */
    var isTalmeRiaEnable by PreferenceDelegate(prefs, "com.torlanix.productcard.config.talmeRia.isEnable", false)

    var talmeRiaIconStyle by PreferenceDelegate(prefs, "com.torlanix.productcard.config.talmeRia.iconStyle", "")

    var talmeRiaShowType by PreferenceDelegate(prefs, "com.torlanix.productcard.config.talmeRia.showType", "")
}
