/*
 * Empties the given EditText when the attached view is clicked, by deleting the whole text range
 * from 0 to its length.
 */
package ralrenia

import android.view.View
import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment

class ClearInputClickListener(
    private val editText: EditText,
    private val fragment: RalreNiaFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        editText.text.delete(0, editText.text.length)
    }
}
