/*
 * Reads the SDK's current access token, which is null when none is set.
 */
package facebook

import com.facebook.AccessToken

/** The Facebook access token the last sign-in left, as the SDK keeps it. */
class FacebookAccessTokenTracker {
    val token: String? get() = AccessToken.getCurrentAccessToken()?.token
}
