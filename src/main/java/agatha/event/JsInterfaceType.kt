/*
 * Enum whose constants each carry a string value identical to their own name.
 */
package agatha.event

enum class JsInterfaceType(val value: String) {
    TradesOrderCodeCookie("TradesOrderCodeCookie"),
    JsInterface("JsInterface"),
    JsInterfaceStart("JsInterfaceStart"),
}
