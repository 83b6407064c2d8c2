package metafield

/** A sale page's meta field: its value as text and its type (e.g. SingleLineText). */
data class MetaFieldValue(val value: String, val type: String)
