/*
 * Sorts a text by its first character into one of three variants. When the guessed parse fails,
 * the whole text is kept as Text.
 */
package values

/** A text read as the value its first character suggests: a quoted text, a number, true or false, or plain text. */
sealed class GuessedValue {
    data class Text(val text: String) : GuessedValue()

    data class Number(val number: java.math.BigDecimal) : GuessedValue()

    data class Bool(val value: Boolean) : GuessedValue()

    companion object {
        /**
         * Examples: 'ab' gives Text(ab), 12.5 gives Number, true gives Bool, while -x, tree and
         * True all stay Text; empty text gives Text("").
         */
        @JvmStatic
        fun guessByFirstCharacter(text: String): GuessedValue = when (text.firstOrNull()) {
            '"', '\'' -> Text(text.trim('"', '\''))
            in '0'..'9', '-', '+' -> text.toBigDecimalOrNull()?.let { Number(it) } ?: Text(text)
            't', 'f' -> text.toBooleanStrictOrNull()?.let { Bool(it) } ?: Text(text)
            else -> Text(text)
        }
    }
}
