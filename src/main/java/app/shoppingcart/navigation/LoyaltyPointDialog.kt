/*
 * Converts the entered points to money on every text change and lets the member confirm only an
 * amount within this cart's limit. refresh keeps the converted amount, the warning and the OK
 * button in step with the input. confirm checks the limit again, reports the choice and dismisses.
 */
package app.shoppingcart.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.R
import priceformat.PriceFormat
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Where the member enters how many loyalty points the cart uses: the points it holds, the most
 * this cart may take and what the points entered are worth. More than that most is refused; the
 * points confirmed (none: not used) go to [onConfirm] with their discount.
 */
class LoyaltyPointDialog(
    context: Context,
    private val data: LoyaltyPointData,
    private val onConfirm: (Boolean, BigDecimal, BigDecimal) -> Unit,
) : AppCompatDialog(context) {
    /**
     * Inflated without a parent, so layout params on the layout's root are ignored.
     */
    private val root: View = LayoutInflater.from(context).inflate(ShoppingCartLayouts.shoppingcart_loyalty_point_dialog, null)

    init {
        setContentView(root)
        root.findViewById<TextView>(R.id.shoppingcart_loyalty_point_dialog_detail).text =
            context.getString(StringResourceIds.shoppingcart_loyalty_point_dialog_detail, data.memberPoints.toPlainString()) + "\n" +
            context.getString(StringResourceIds.shoppingcart_loyalty_point_atmost_point, data.maxUsablePoints.toPlainString())
        inputView().setText(if (data.isUsePoints) data.usedPoints.toPlainString() else "")
        // The listener is attached after the prefill, so the prefill does not run refresh; the
        // explicit call below covers that.
        inputView().doAfterTextChanged { refresh() }
        root.findViewById<View>(R.id.shoppingcart_loyalty_point_dialog_ok).setOnClickListener { confirm() }
        refresh()
    }

    fun inputView(): EditText = root.findViewById(R.id.shoppingcart_loyalty_point_dialog_input)

    /**
     * Empty or unparseable text counts as zero.
     */
    private fun points(): BigDecimal = inputView().text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO

    /**
     * Truncates to whole money units: 250 points at rate 100 give 2. The rate must not be zero,
     * because BigDecimal.divide then throws ArithmeticException.
     */
    private fun discount(points: BigDecimal): BigDecimal = points.divide(data.pointsToMoneyRate, 0, RoundingMode.DOWN)

    /** Shows what the points entered are worth, or, past the most this cart may use, that they are too many. */
    fun refresh() {
        val points = points()
        // Equal to the limit is allowed: with a limit of 500, 500 passes and 501 is too many.
        val tooMany = points > data.maxUsablePoints
        root.findViewById<TextView>(R.id.shoppingcart_loyalty_point_dialog_converted).text =
            context.getString(StringResourceIds.shoppingcart_loyalty_point_converted_currency, PriceFormat.format(discount(points)))
        root.findViewById<TextView>(R.id.shoppingcart_loyalty_point_dialog_alarm).apply {
            isVisible = tooMany
            text = context.getString(StringResourceIds.shoppingcart_loyalty_point_atmost_point_alarm, data.maxUsablePoints.toPlainString())
        }
        root.findViewById<View>(R.id.shoppingcart_loyalty_point_dialog_ok).isEnabled = !tooMany
    }

    private fun confirm() {
        val points = points()
        // The limit is checked again here, not only through the disabled button.
        if (points > data.maxUsablePoints) return
        // Zero or empty input confirms as not using points, with zero points and zero discount.
        onConfirm(points.signum() > 0, points, discount(points))
        dismiss()
    }

    companion object {
        /** Read by FragmentReferenceClickListener; nothing changes it. */
        const val initMarker = 0
    }
}
