/*
 * Builds a full-width, content-height flex container that wraps its children onto new lines
 * aligned to the start, attaches it to the brand view, and returns it so callers can fill it with
 * brand items. The brand view is switched to horizontal orientation first, and each invoke creates
 * and attaches a fresh container.
 */
package creditcard

import android.content.Context
import android.widget.LinearLayout
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

class CreditCardBrandLayoutInitializer(private val context: Context, private val brandView: CreditCardBrandView) : () -> FlexboxLayout {
    override fun invoke(): FlexboxLayout {
        val linearLayout = FlexboxLayout(context)
        linearLayout.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        brandView.orientation = LinearLayout.HORIZONTAL
        linearLayout.alignItems = AlignItems.FLEX_START
        linearLayout.alignContent = AlignContent.FLEX_START
        linearLayout.flexWrap = FlexWrap.WRAP
        brandView.addView(linearLayout)
        return linearLayout
    }
}
