/*
 * Keeps a text until copy sets it as the clipboard's plain-text clip.
 */
package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

/** Puts a text on the clipboard, for the user to paste elsewhere. */
class ClipboardCopier(private val text: CharSequence?) {
    fun copy(context: Context) {
        // Does nothing when no ClipboardManager service is found; the clip's label is null.
        ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
