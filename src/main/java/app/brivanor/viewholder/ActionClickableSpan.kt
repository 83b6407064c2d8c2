/*
 * Makes a run of text tappable: a tap runs the reward data's onClick callback, and the text is
 * drawn in a fixed colour with no underline.
 */
package app.brivanor.viewholder

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import promotion.LineJoiningRewardData

class ActionClickableSpan(val action: LineJoiningRewardData) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#0279FF")
        ds.isUnderlineText = false
    }
}
