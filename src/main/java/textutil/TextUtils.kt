package textutil

/** Whether the text is null, empty or only blanks. */
fun String?.isBlankText(): Boolean = isNullOrBlank()
