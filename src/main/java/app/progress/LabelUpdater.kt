package app.progress

class LabelUpdater(
    private val owner: ProgressView,
) : (String) -> Unit {
    /**
     * Sets the label text as given; an empty string is shown empty.
     */
    override fun invoke(label: String) {
        owner.binding.labelText.text = label
    }
}
