/*
 * Holds the header back button's current action, which is JsiBack until the page sets another.
 */
package headerback

/** What the header's back button does now, as the page last set it. */
class HeaderBackActionHolder {
    var action: HeaderBackAction = HeaderBackAction.JsiBack
}
