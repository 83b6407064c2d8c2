/*
 * Gives a screen's extras as a bundle that is never null.
 */
package app.bundle.holder

import android.os.Bundle

/** A screen's extras, an empty bundle when it was started without any. */
class BundleWrapperF(extras: Bundle?) {
    val bundle: Bundle = extras ?: Bundle()
}
