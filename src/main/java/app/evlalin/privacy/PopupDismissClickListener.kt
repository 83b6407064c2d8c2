/*
 * Click listener that dismisses the held result popup on any click, ignoring the clicked view.
 */
package app.evlalin.privacy

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingResultPopup

class PopupDismissClickListener(private val dialog: LineBindingResultPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
