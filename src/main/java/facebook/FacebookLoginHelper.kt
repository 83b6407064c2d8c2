/*
 * Holds one sign-in's SDK callback manager and the callbacks that the adapter reads.
 */
package facebook

import com.facebook.CallbackManager

/**
 * One Facebook sign-in: the callback manager the SDK reports to (the host forwards its activity
 * results to it), what to do with the access token, and the token tracker started with it.
 */
class FacebookLoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Stays null until the host sets it, and FacebookLoginCallbackAdapter calls it with the token.
     */
    var resultCallback: ((String) -> Unit)? = null
    var tracker: FacebookAccessTokenTracker? = null

    companion object {
        /** What the app asks Facebook for. */
        val readPermissions: List<String> = listOf("public_profile", "email")
    }
}
