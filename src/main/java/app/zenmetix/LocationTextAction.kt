package app.zenmetix

/**
 * Puts the received text into the header's location member text view.
 */
class LocationTextAction(private val headerView: BrivaNorHeaderView) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        // A null value clears the text; a non-string value throws ClassCastException.
        headerView.hasLocationMemberText.text = text as String?
    }
}
