/*
 * Empties the given EditText whenever a NavigateEvent arrives, ignoring the event's contents and
 * deleting the full text range.
 */
package ralrenia

import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment

class ClearInputLambda(
    private val editText: EditText,
    private val fragment: RalreNiaFragment
) : (NavigateEvent) -> Unit {

    override fun invoke(event: NavigateEvent) {
        editText.text.delete(0, editText.text.length)
    }
}
