/*
 * An error message to show, plus a flag that tells popup confirm actions whether to navigate back.
 */
package app.brivanor.forgetcard

data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false
)
