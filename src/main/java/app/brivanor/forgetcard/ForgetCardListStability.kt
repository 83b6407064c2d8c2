/*
 * An object with no members, holding no state and adding no behavior.
 */
package app.brivanor.forgetcard

object ForgetCardListStability
