/*
 * Holds one message string, and as a data class its equality and copy depend only on that message.
 */
package app.handlers

data class ShowForceLogout(val message: String)
