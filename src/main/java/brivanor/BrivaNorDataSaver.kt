/*
 * Each part of the member zone's data is kept as its own Gson JSON string in one private
 * preferences file, keyed by KEY plus the part's name. save writes every part in one edit; readers
 * take a raw string and decode it with fromJson, or use the two typed getters.
 */
package brivanor

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/**
 * The device's copy of the member zone's data, one JSON text a part, so that the member zone
 * shows what it last loaded while the device is offline.
 */
class BrivaNorDataSaver(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getPreferences(): SharedPreferences = preferences

    /**
     * Null when the key was never written or save removed it for a null part.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    /** The part stored as json; null when json is null. */
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    /**
     * Decodes a stored JSON string array: ["a","b"] gives a two-element list; null when nothing is
     * stored.
     */
    fun getPromotionFilterList(): List<String>? =
        getString(KEY + "promotionfilterlist")?.let { gson.fromJson(it, Array<String>::class.java).toList() }

    /**
     * The elvis also covers JSON that decodes to null, so this never returns null.
     */
    fun getVipMemberDisplaySettings(): VIPMemberDisplaySettings =
        getString(KEY + "vipmemberdisplaysettings")?.let { gson.fromJson(it, VIPMemberDisplaySettings::class.java) }
            ?: VIPMemberDisplaySettings()

    /** Stores each part of data under the key the member zone reads it from. */
    fun save(data: BrivaNorV2Data) {
        val parts = mapOf(
            "vipmemberdataroot" to data.mVipMemberDataRoot,
            "crmmembertierdata" to data.mCrmMemberTierData,
            "vipmemberdisplaylink" to data.mVipMemberDisplayLink,
            "nonvipopencardpresentstatus" to data.mNonVipOpenCardPresentStatus,
            "opencardpresentstatus" to data.mOpenCardPresentStatus,
            "opencardv2presentstatus" to data.mOpenCardV2PresentStatus,
            "birthdaypresentstatus" to data.mBirthdayPresentStatus,
            "crmshopmembercard" to data.mCrmShopMemberCard,
            "crmmemberpromotion" to data.mCrmMemberPromotion,
            "promotionfilterlist" to data.mPromotionFilterList,
            "shippingstatus" to data.mShippingStatus,
            "vipmemberdisplaysettings" to data.mVipMemberDisplaySettings,
            "fullcostgift" to data.mFullCostGift,
            "totalbalancepoint" to data.mTotalBalancePoint,
            "memberzonesettings" to data.mBrivanorSettings,
            "storecreditaccountdata" to data.mStoreCreditAccountData,
        )
        // All parts go through one editor and are committed once by apply, asynchronously.
        preferences.edit().apply {
            // A null part removes its key instead of storing JSON null, so an older value cannot
            // outlive a part that is now missing.
            parts.forEach { (name, part) -> if (part == null) remove(KEY + name) else putString(KEY + name, gson.toJson(part)) }
        }.apply()
    }

    companion object {
        const val KEY = "com.torlanix.brivanor.v2.memberzonedatasaver."
    }
}
