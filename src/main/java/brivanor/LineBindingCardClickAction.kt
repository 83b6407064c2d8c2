package brivanor

/** A tap on the LINE binding card does what a tap on the LINE binding hint does. */
class LineBindingCardClickAction(private val sectionClick: LineBindingSectionClickAction) : () -> Unit {
    override fun invoke() = sectionClick()
}
