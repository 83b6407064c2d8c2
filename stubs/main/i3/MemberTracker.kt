/*
 * Stand-in for the app's member tracker, which hands the signed-in member's profile to the
 * analytics and marketing SDKs. Those SDKs are not part of this build: this stand-in keeps the
 * last values it was given.
 */
package i3

import android.content.Context

class MemberTracker private constructor() {

    /** Told when the member's data was fetched again. */
    fun interface MemberCallback {
        fun onUpdated()
    }

    /** Holds the member's names and email for the marketing SDK. */
    class ProfileTracker {
        val values = HashMap<String, String?>()

        fun setFullName(value: String?) { values["fullName"] = value }
        fun setFirstName(value: String?) { values["firstName"] = value }
        fun setLastName(value: String?) { values["lastName"] = value }
        fun setEmail(value: String?) { values["email"] = value }
    }

    var memberCallback: MemberCallback? = null
    var profileTracker: ProfileTracker? = ProfileTracker()

    var memberCode: String? = null
        private set
    var gender: Long = -1
        private set
    var birthday: String? = null
        private set
    var phone: String? = null
        private set

    fun setMemberCode(code: String?) { memberCode = code }
    fun setGender(value: Long) { gender = value }
    fun setBirthday(value: String?) { birthday = value }
    fun setPhone(countryCode: String?, number: String?) { phone = if (number.isNullOrEmpty()) null else "$countryCode$number" }

    companion object {
        private val instance = MemberTracker()

        @JvmStatic
        fun getInstance(): MemberTracker = instance

        /** The user info sent with push and marketing messages; null values are left out. */
        var userInfo: Map<String, String> = emptyMap()
            private set

        @JvmStatic
        fun updateUserInfo(context: Context, email: String?, phone: String?, countryCode: String?) {
            userInfo = listOfNotNull(email?.let { "email" to it }, phone?.let { "phone" to it }, countryCode?.let { "countryCode" to it }).toMap()
        }
    }
}
