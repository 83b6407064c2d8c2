/*
 * Click listener that dismisses the held success popup on any click, ignoring the clicked view.
 */
package app.evlalin.privacy

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup

class SuccessPopupDismissClickListener(private val popup: LineBindingSuccessPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
