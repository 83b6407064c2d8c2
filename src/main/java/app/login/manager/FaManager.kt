/*
 * Sends sign-in analytics for one screen name through the shared Analytics instance, and tags
 * login events with the current session key.
 */
package app.login.manager

import analytics.Analytics

/** Tracks the sign-in screen and its steps. */
class FaManager(private val screenName: String) {
    fun trackScreen() = Analytics.getInstance().trackingScreenName(screenName, false)

    fun trackLoginStart() = Analytics.getInstance().logLoginEvent("all", "start", null, Analytics.getSessionKey())

    /**
     * The Facebook start differs from the general start only in its method label.
     */
    fun trackFacebookLogin() = Analytics.getInstance().logLoginEvent("facebook", "start", null, Analytics.getSessionKey())

    /** Tracked events are sent as they come; nothing waits. */
    fun flush() = Unit
}
