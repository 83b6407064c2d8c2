package e8

/** A diagnostic event: its name, when it happened and its payload. */
data class LogEvent(val name: String, val timestamp: Long, val fields: List<LogField>)
