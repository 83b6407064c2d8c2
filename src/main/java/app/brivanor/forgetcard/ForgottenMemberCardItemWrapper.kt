/*
 * One forgotten card in the bind list; new items start out selected.
 */
package app.brivanor.forgetcard

data class ForgottenMemberCardItemWrapper(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true
)
