/*
 * Declares an empty singleton object with no members or behavior.
 */
package app.brivanor.cardmanager

object CardStabilityHolderA
