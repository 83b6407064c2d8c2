/*
 * An object with no members, used as the event type that triggers navigation to the verify-code
 * fragment.
 */
package app.brivanor.forgetcard

object VerifyCodeStability
