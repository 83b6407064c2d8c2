/*
 * Writes the given text into the owner's content text view.
 */
package app.progress

class ContentUpdater(
    private val owner: ProgressView,
) : (CharSequence) -> Unit {
    override fun invoke(content: CharSequence) {
        owner.binding.contentText.text = content
    }
}
