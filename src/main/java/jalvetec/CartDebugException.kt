/*
 * Throwable carrying only a message, recorded with the analytics tracker by CartLogSink.
 */
package jalvetec

class CartDebugException(message: String) : Throwable(message)
