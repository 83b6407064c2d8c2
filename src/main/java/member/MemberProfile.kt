/*
 * Keeps the member's details as strings under fixed keys in one private SharedPreferences file,
 * with the session token as a read-write property. Reads give empty text for a missing key and
 * writes store null as empty text, so callers never see null.
 */
package member

import android.content.Context
import android.content.SharedPreferences

/** The signed-in member's profile as stored on the device; empty strings when not stored. */
class MemberProfile(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun get(key: String) = preferences.getString(key, "") ?: ""

    /**
     * apply() writes to disk in the background but updates the in-memory values at once, so a read
     * right after sees the new value.
     */
    private fun put(key: String, value: String?) = preferences.edit().putString(key, value ?: "").apply()

    fun getMemberFullName() = get("com.login.member.fullname")
    fun setMemberFullName(name: String?) = put("com.login.member.fullname", name)
    fun getMemberFirstName() = get("com.login.member.firstname")
    fun getMemberLastName() = get("com.login.member.lastname")
    fun getMemberEmail() = get("com.login.member.email")
    fun getMemberBirthday() = get("com.login.member.birthday")
    fun getMemberPhoneNumber() = get("com.login.member.phone")
    fun getMemberCountryCode() = get("com.login.member.countrycode")
    fun getMemberCountryProfileId() = get("com.login.member.countryprofileid")

    /**
     * Gender alone is stored as a Long, so it must be read with getLong under this same key.
     */
    fun setMemberGender(gender: Long) = preferences.edit().putLong("com.login.member.gender", gender).apply()

    /** The session token the shop gave at login; empty when signed out. */
    var token: String
        get() = get("com.login.member.token")
        set(value) = put("com.login.member.token", value)

    companion object {
        const val PREFS_NAME = "com.login.member"
    }
}
