/*
 * Makes one FacebookLoginHelper with the component and keeps it for the component's life.
 */
package app.facebook

import facebook.FacebookLoginHelper

/** The sign-in screen's Facebook parts. */
class FbComponent {
    val loginHelper = FacebookLoginHelper()
}
