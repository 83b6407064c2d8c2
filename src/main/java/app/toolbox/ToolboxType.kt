/*
 * Enumerates the kinds of toolbox entry, each paired with a fixed string value.
 */
package app.toolbox

enum class ToolboxType(val value: String) {
    INSTAGRAM("ig"),
    LINE("line"),
    FACEBOOK("fb_page"),
    FB_MESSENGER("fb_messenger"),
    COUPON("coupon"),
    STORE_INFO("store_info"),
    CUSTOM("custom"),
    UNKNOWN("Unknown");

    companion object
}
