/*
 * Reads and writes the member's device data. Most values come from MemberProfile's preferences,
 * read fresh on each access, while the carrier code has its own preference file. The VIP card
 * takes two steps: updateVipCard holds a card in memory, then saveVipCard writes its barcode,
 * barcode type and name to the preferences. getBarCode, getBarCodeType and barcodeValue later read
 * those values back.
 */
package io

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import configdata.ModuleName
import member.MemberProfile
import memberinfo.VipType
import com.torlanix.data.model.member.VipMemberData

/** Who the signed-in member is to the member zone: its title, the device's member preferences and the shop's VIP type. */
class MemberHelper(context: Context?) {
    /**
     * A null context falls back to AppConfig.context; the application context is kept, so no
     * activity is held.
     */
    private val appContext: Context = context?.applicationContext ?: AppConfig.context

    /** The member's preferences on this device (where the member zone keeps what the member closed). */
    val preferences: SharedPreferences
        get() = MemberProfile(appContext).preferences

    /** The member zone's title: the shop's name for it. */
    val brivaNorTitle: String
        get() = appContext.getString(R.string.frontend_common_vip_member_zone)

    /** The member's barcode on this device and its type (the code's format), as its VIP card gave them; empty when the member has none. */
    fun getBarCode(): String = preferences.getString("com.login.member.barcode", "") ?: ""

    /** The member's barcode, under the name the member card reads it by. */
    @get:JvmName("barCodeValue")
    val barCode: String get() = getBarCode()

    /**
     * Reads the type that saveVipCard wrote; it is empty when no card was saved.
     */
    fun getBarCodeType(): String = preferences.getString("com.login.member.barcodetype", "") ?: ""

    /** The member's e-invoice carrier code, as BarcodeDialogController keeps it; empty when none. */
    fun getCarrierCode(): String =
        appContext.getSharedPreferences("com.torlanix.member.einvoice", Context.MODE_PRIVATE).getString("carrierCode", "") ?: ""

    /** LocationVip when the shop runs location members, else Vip. */
    val vipType: String
        get() = if (AppConfig.isModuleEnabled(ModuleName.LocationMember)) VipType.LocationVip.getName() else VipType.Vip.getName()

    /** The member's code, as the sign-in stored it. */
    val memberCode: String
        get() = preferences.getString("com.login.member.member.code", "") ?: ""

    /** The member's code, as the brand filter's tracking asks it. */
    fun memberCode(): String = memberCode

    /** What the member's barcode encodes: the VIP card's barcode when the shop gave one, else the member code. */
    val barcodeValue: String
        get() = preferences.getString("com.login.member.barcode", null)?.takeIf { it.isNotEmpty() } ?: memberCode

    /** Takes the shop's VIP card of the member: its barcode is the card's number. */
    fun updateVipCard(card: VipMemberData.VipShopMemberCard?) {
        // The card is held only in memory until saveVipCard is called, and a new instance starts
        // with none.
        vipCard = card
    }

    /** Keeps the VIP card taken last on the device; none leaves the device's copy. */
    fun saveVipCard(card: VipMemberData.VipShopMemberCard?) {
        // A passed card wins over the held one; with neither, nothing is written.
        val saved = card ?: vipCard ?: return
        // A missing barcode or type is stored as empty text, which barcodeValue then treats as no
        // barcode, falling back to the member code.
        preferences.edit().putString("com.login.member.barcode", saved.barcode.orEmpty()).putString("com.login.member.barcodetype", saved.barcodeType.orEmpty())
            .putString("com.login.member.vipcard.name", saved.name).apply()
    }

    private var vipCard: VipMemberData.VipShopMemberCard? = null
}
