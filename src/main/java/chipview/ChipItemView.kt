/*
 * A plain text view that carries an arbitrary item; it adds no drawing or click handling of its
 * own.
 */
package chipview

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A chip of a chip row: it shows its item's name and hands the item on when tapped. */
class ChipItemView(context: Context) : AppCompatTextView(context) {
    var item: Any? = null
}
