/*
 * Holds how many forgotten member cards were bound and how many failed.
 */
package app.brivanor.forgetcard

data class BindForgottenMemberCardsResult(
    val successCount: Int,
    val failCount: Int
)
