/*
 * Writes the same title into both the header title view and the detail-panel title view.
 */
package app.progress

class TitleUpdater(
    private val owner: ProgressView,
) : (String) -> Unit {
    override fun invoke(title: String) {
        owner.binding.titleText.text = title
        owner.binding.detailTitleText.text = title
    }
}
