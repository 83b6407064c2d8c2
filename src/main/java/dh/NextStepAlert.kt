/*
 * Holds a shop message and two optional buttons, each with its text, an action name and optional
 * data.
 */
package dh

/** A message of the shop with up to two buttons, each an action (a QuickCheckoutViewModel.PopupAction name, or OpenUrl) and its data. */
data class NextStepAlert(val message: String, val leftButton: DialogButton?, val rightButton: DialogButton?) {
    data class DialogButton(val text: String, val action: String, val actionData: String?)
}
