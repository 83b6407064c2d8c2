/*
 * Shows the progress bar when given true; when given false it sets GONE, so the bar takes no
 * layout space.
 */
package almefen

import android.view.View
import android.widget.ProgressBar

internal class ProgressVisibilityBinder(
    private val progressBar: ProgressBar,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        progressBar.visibility = visibility
    }
}
