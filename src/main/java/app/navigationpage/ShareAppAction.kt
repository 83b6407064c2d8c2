/*
 * Acts as a callback that takes a share link and hides the fragment's progress bar. It builds a
 * title from the app-description string with the app name filled in. It then hands the title and
 * the link to ShareContent to share from the fragment's context.
 */
package app.navigationpage

import android.view.View
import app.handlers.StringResources
import resources.ContentDescriptionStrings
import com.torlanix.navigationpage.NavigationPageFragment
import share.ShareContent
import share.ShareDescriptions

class ShareAppAction(
    private val fragment: NavigationPageFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val context = fragment.context
        val progressBar = fragment.progressBar
        val description = ShareDescriptions.AppDescription(context)
        try {
            progressBar.value.visibility = View.GONE

            val string = description.context.getString(
                StringResources.share_app_desc,
                description.context.getString(ContentDescriptionStrings.app_name),
            )

            ShareContent.Builder().apply {
                shareTitle = string
                shareLink = it
            }.build().share(fragment.context)
        } catch (e: Exception) {
            // If any exception occurs while building or sharing, the progress bar is still hidden
            // and nothing else is done.
            progressBar.value.visibility = View.GONE
        }
    }
}
