/*
 * Ignores the tapped context and delegates to the section action, so both entries open the same
 * privacy dialog.
 */
package brivanor

/** A tap on the LINE binding card does what a tap on the LINE binding hint does. */
class LineBindingCardClickAction(private val sectionClick: LineBindingSectionClickAction) : (android.content.Context) -> Unit {
    override fun invoke(context: android.content.Context) = sectionClick()
}
