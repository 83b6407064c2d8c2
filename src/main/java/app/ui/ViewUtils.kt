/*
 * Builds checkable icon drawables by drawing icon-font text into bitmaps. createStateDrawable
 * styles an inflated TextView, plus an optional second one for the checked state. It turns each
 * into a bitmap with toBitmap and keys them on state_checked in a StateListDrawable. showToast
 * shows a short toast from a string resource.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.R

fun toBitmap(view: TextView): Bitmap {
    // Unspecified measure specs let the text take its natural size. Layout then gives the view
    // those bounds, so width and height are set before createBitmap.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
        view.draw(Canvas(it))
    }
}

fun createStateDrawable(
    context: Context?,
    @StringRes textRes: Int,
    @StringRes checkedTextRes: Int? = null,
    textSize: Float? = null,
    textSizeUnit: Int = TypedValue.COMPLEX_UNIT_SP,
    color: Int,
    checkedColor: Int = color
): StateListDrawable {
    // Without a context nothing can be inflated, so an empty StateListDrawable is returned.
    if (context == null) return StateListDrawable()
    val defaultStateIconTextView = LayoutInflater.from(context).inflate(R.layout.icon_default_textview, null) as TextView
    defaultStateIconTextView.applyIconTypeface()
    defaultStateIconTextView.apply {
        applyIconTypeface()
        text = context.getText(textRes)
        setTextColor(color)
        textSize?.let { textSize ->
            setTextSize(textSizeUnit, textSize)
        }
    }.run {
        // With no checkedTextRes the default view itself is reused, so both states draw the same
        // content and checkedColor is not applied.
        val selectedStateIconTextView =
            checkedTextRes?.let { checkedTextRes ->
                (LayoutInflater.from(context).inflate(R.layout.icon_default_textview, null) as TextView).apply {
                    text = context.getText(checkedTextRes)
                    setTextColor(checkedColor)
                    textSize?.let { textSize ->
                        setTextSize(textSizeUnit, textSize)
                    }
                    applyIconTypeface()
                }
            } ?: this

        val defaStateDrawable =
            BitmapDrawable(context.resources, toBitmap(defaultStateIconTextView))
        val selectedStateDrawable =
            BitmapDrawable(context.resources, toBitmap(selectedStateIconTextView))
        return StateListDrawable().apply {
            // The minus sign makes this entry match when state_checked is absent. Order matters
            // because the first matching entry wins.
            addState(intArrayOf(-android.R.attr.state_checked), defaStateDrawable)
            addState(intArrayOf(android.R.attr.state_checked), selectedStateDrawable)
        }
    }
}

fun TextView?.applyIconTypeface() {
    // Loads the typeface from assets anew on every call.
    this?.typeface = Typeface.createFromAsset(this?.context?.assets, "fonts/icon_font.ttf")
}

fun showToast(@StringRes message: Int, context: Context) {
    Toast.makeText(context, context.resources.getText(message), Toast.LENGTH_SHORT).show()
}
