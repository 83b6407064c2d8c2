/*
 * Appends value, then end, and returns the text: "n=" with 5 and ')' gives "n=5)".
 */
package androidx.activity

/** The app's text helper under this name: [a] ends a builder with a number and a closing character. */
object a_2 {
    @JvmStatic
    fun a(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
