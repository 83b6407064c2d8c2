/*
 * A clickable customer service row that attaches ForgetCardMultiClickListener, passing it the
 * row's view and 2, at construction.
 */
package app.customservice

import android.view.View
import app.brivanor.forgetcard.ForgetCardMultiClickListener

class ClickableViewHolder(view: View) : BaseViewHolder(view) {
    init {
        view.setOnClickListener(ForgetCardMultiClickListener(view, 2))
    }
}
