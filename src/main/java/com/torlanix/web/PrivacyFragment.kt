/*
 * A webServer with or without a trailing slash gives the same address ending in /V2/Privacy.
 */
package com.torlanix.web

import com.torlanix.base.config.AppConfig

/** The shop's privacy policy, its page on the shop's web server in the app's web view. */
class PrivacyFragment : FanPageWebFragment() {
    override val pageUrl: String
        get() = AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" } + "V2/Privacy"
}
