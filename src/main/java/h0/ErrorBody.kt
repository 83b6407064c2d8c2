package h0

/** An error of a GraphQL answer: its message and extensions (its "code" among them). */
data class ErrorBody(val message: String? = null, val extensions: Map<String, Any?>? = null)
