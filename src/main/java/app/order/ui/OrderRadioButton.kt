/*
 * A styled radio button for one order option. It fills its radio group's width at 44 dp tall and
 * takes a fixed color through ViewStyler. Its label is set through setButtonText, and data holds
 * the option for callers to read back.
 */
package app.order.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.widget.RadioButton
import android.widget.RadioGroup
import app.handlers.StyleRes
import app.order.data.OrderRadioData
import app.res.ColorRes
import app.ui.DensityUtils
import app.ui.ViewStyler

@SuppressLint("AppCompatCustomView")
class OrderRadioButton(context: Context) : RadioButton(context, null, 0, StyleRes.NewOrderRadioButtonStyle) {

    /**
     * Read on each access, so dp conversions use the current resources' display metrics.
     */
    private val metrics: DisplayMetrics
        get() = resources.displayMetrics

    var data: OrderRadioData? = null
        set(value) {
            field = value
        }

    init {
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(44f, metrics)
        )
        ViewStyler.applyButtonColor(context.getColor(ColorRes.cms_color_black_94), this, -1)
    }

    fun setButtonText(data: String) {
        setText(data)
    }
}
