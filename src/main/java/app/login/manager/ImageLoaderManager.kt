/*
 * A nullable holder for a callback that wraps a single object.
 */
package app.login.manager

/** The screen the sign-in banner loads for (a: the host activity); none: the banner is not loaded. */
class ImageLoaderManager(val imageLoadCallback: Callback?) {
    class Callback(@JvmField val a: Any)
}
