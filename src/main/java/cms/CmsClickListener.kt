/*
 * A single click listener whose behaviour depends on clickType. The untyped data is cast to the
 * type that branch needs. Any clickType other than 1 ignores the click.
 */
package cms

import almefen.InviteCodeContent
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.torlanix.R

/**
 * clickType picks the branch, and data must be of the type that branch casts to. Type 1 copies the
 * invite campaign's (InviteCodeContent) invite message; the view gives the context.
 */
class CmsClickListener(
    private val clickType: Int,
    private val data: Any,
    private val view: View,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            1 -> {
                // If data is not an InviteCodeContent, this cast throws.
                val content = data as InviteCodeContent
                val context = view.context
                // Null when the clipboard service can't be obtained; the safe call then skips the
                // copy.
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                // A plain-text clip with no label, holding only the share message.
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, content.shareMessage))
                Toast.makeText(context, R.string.invite_code_message_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
