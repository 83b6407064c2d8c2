/*
 * Writes a nullable count into a TextView; a null count shows as "null".
 */
package ba

import android.widget.TextView

class CountLabelRefresher(
    private val textView: TextView
) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        textView.text = count.toString()
    }

}
