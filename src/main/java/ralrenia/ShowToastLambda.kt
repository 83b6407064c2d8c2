/*
 * Shows each MessageEvent as a short Toast, after first hiding the soft keyboard from whichever
 * view has focus inside the given view.
 */
package ralrenia

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment

class ShowToastLambda(
    private val fragment: RalreNiaFragment,
    private val view: View
) : (MessageEvent) -> Unit {

    override fun invoke(event: MessageEvent) {
        // Toast 前先關閉輸入法。
        val containerLayout = view.findFocus()
        val context = fragment.context
        val inputMethodService = context?.getSystemService("input_method") as InputMethodManager?
        if (containerLayout != null && inputMethodService != null) {
            inputMethodService.hideSoftInputFromWindow(containerLayout.windowToken, 0)
        }
        Toast.makeText(view.context, event.message, Toast.LENGTH_SHORT).show()
    }
}
