/*
 * Reads tokens from a MemberProfile; an empty token counts as signed out.
 */
package app.prefs

import android.content.Context
import member.MemberProfile

/** The signed-in member's tokens, for the cookies of the shop's web pages. */
class AuthPrefs private constructor(private val profile: MemberProfile) {
    /** Null when no member is signed in. */
    fun getAuthToken(): String? = profile.token.takeIf { it.isNotEmpty() }

    /** The member's token for the shop's user services: the same session token. */
    fun getUAuthToken(): String? = getAuthToken()

    companion object {
        // Each call wraps a new MemberProfile for the given context.
        fun from(context: Context): AuthPrefs = AuthPrefs(MemberProfile(context))
    }
}
