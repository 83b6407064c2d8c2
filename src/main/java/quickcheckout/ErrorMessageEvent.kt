package quickcheckout

/** A quick checkout's failure to show as a message. */
data class ErrorMessageEvent(val message: String)
