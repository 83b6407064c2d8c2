/*
 * Every field may be null, and the list of buttons may be empty.
 */
package dialogs

/** A notice the cart shows about one of its sale pages, with its buttons: each an action and the action's data (a link). */
class SalePageAlert(val message: String?, val buttons: List<Button>) {
    class Button(val text: String?, val action: String?, val data: String?)
}
