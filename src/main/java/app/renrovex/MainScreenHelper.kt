/*
 * Keeps the main screen's coupon-dialog state in one private SharedPreferences file reached
 * through helperActivity: when a coupon trigger fired, which one-time dialogs were shown, and the
 * drawn e-coupons as JSON. Writes use apply, so later reads see the value at once while the disk
 * write finishes in the background.
 */
package app.renrovex

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import json.JsonSerializers
import java.math.BigDecimal
import resources.CouponStrings

/** What the main screen remembers of the coupon dialogs it showed: which, when, and the e-coupons drawn. */
class MainScreenHelper {
    /**
     * Must be set before any other member is used: prefs dereferences it with !!, so a null
     * activity throws NullPointerException.
     */
    var helperActivity: FragmentActivity? = null

    /**
     * Fetched anew from the activity on every access, and every key below lives in this one file.
     */
    private val prefs: SharedPreferences
        get() = helperActivity!!.getSharedPreferences("com.torlanix.coupon.home", Context.MODE_PRIVATE)

    fun saveTriggerCouponTime(time: Long) = prefs.edit().putLong(TRIGGER_TIME, time).apply()

    /**
     * This class only ever sets the shown flags to true and never clears them.
     */
    fun setFirstDownloadDialogIsShowed() = prefs.edit().putBoolean(FIRST_DOWNLOAD, true).apply()

    fun setECouponFirstDownloadDialogIsShowed() = prefs.edit().putBoolean(ECOUPON_FIRST_DOWNLOAD, true).apply()

    fun setFirstDownloadCouponDialogIsShowed() = prefs.edit().putBoolean(FIRST_DOWNLOAD_COUPON, true).apply()

    fun isECouponFirstDownloadDialogShowed(): Boolean = prefs.getBoolean(ECOUPON_FIRST_DOWNLOAD, false)

    /** The e-coupons drawn for the member so far, by shop; null before the first. */
    val ecouponShopList: ECouponShopECouponList?
        get() = prefs.getString(SHOP_ECOUPONS, null)?.let { JsonSerializers.gson.fromJson(it, ECouponShopECouponList::class.java) }

    /**
     * Replaces the stored list with json as given. It must be the JSON form of
     * ECouponShopECouponList, since ecouponShopList parses it back with Gson.
     */
    fun setShopECouponDetailsSharedPreferences(json: String) = prefs.edit().putString(SHOP_ECOUPONS, json).apply()

    private companion object {
        const val TRIGGER_TIME = "com.torlanix.coupon.home.trigger.time"
        const val FIRST_DOWNLOAD = "com.torlanix.coupon.home.firstdownload.showed"
        const val ECOUPON_FIRST_DOWNLOAD = "com.torlanix.coupon.home.ecoupon.firstdownload.showed"
        const val FIRST_DOWNLOAD_COUPON = "com.torlanix.coupon.home.firstdownload.coupon.showed"
        const val SHOP_ECOUPONS = "com.torlanix.coupon.home.shop.ecoupons"
    }
}

/** The dialog title of e-coupon detail: its name, else what it gives. */
fun getECouponTitle(context: Context, detail: ECouponDetail): String =
    detail.Name?.takeIf { it.isNotEmpty() }
        ?: if (detail.DiscountPercent > 0) context.getString(CouponStrings.coupon_discount_percent, detail.DiscountPercent.toString())
        else context.getString(CouponStrings.coupon_discount, (detail.DiscountPrice ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString())
