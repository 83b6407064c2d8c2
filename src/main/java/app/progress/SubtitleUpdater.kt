/*
 * Writes the given string into the owner's subtitle text view.
 */
package app.progress

class SubtitleUpdater(
    private val owner: ProgressView,
) : (String) -> Unit {
    override fun invoke(subtitle: String) {
        owner.binding.subtitleText.text = subtitle
    }
}
