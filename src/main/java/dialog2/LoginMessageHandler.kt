/*
 * View contract the presenter drives: it reads the typed number and updates the country code,
 * keyboard, errors and picker dialog.
 */
package dialog2

interface LoginMessageHandler {
    fun getPhoneNumber(): String
    fun setCountrySelectable(selectable: Boolean)
    fun showErrorDialog(message: String)
    fun setCountryCode(selectedCountryCode: String)
    fun showKeyboard()
    fun hideKeyboard()
    fun showInputError()
    fun showCountryDialog()
}
