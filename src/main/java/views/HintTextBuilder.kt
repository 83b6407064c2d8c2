/*
 * Builds a hint from a list of lines: each line's text is appended, bullet lines get a BulletSpan,
 * lines are joined by newlines, and one colour span covers the whole text. Also holds a lazy view
 * finder without locking and a helper that re-lays out a view's parent.
 */
package views

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics

/** A line of a hint text: its text, whether it is a bullet point, and the gap (dp) before the bullet's text. */
class CardSwitchItemModel(val text: String, val isBullet: Boolean, val gapDp: Int)

/** Builds a hint of several lines, the bullet points indented. */
object HintTextBuilder {
    fun build(items: List<CardSwitchItemModel>, textColor: Int, displayMetrics: DisplayMetrics): CharSequence {
        val builder = SpannableStringBuilder()
        items.forEachIndexed { i, item ->
            val start = builder.length
            builder.append(item.text)
            // The gap is gapDp times density times 4, in pixels: gap 2 at density 2.0 gives 16 px.
            if (item.isBullet) builder.setSpan(BulletSpan((item.gapDp * displayMetrics.density * 4).toInt(), textColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // There is no newline after the last line.
            if (i < items.lastIndex) builder.append('\n')
        }
        builder.setSpan(ForegroundColorSpan(textColor), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}

/** Finds views of a root view when first read. */
object ViewFinder {
    /**
     * NONE skips locking, so read it from one thread only.
     */
    fun <T : android.view.View> find(id: Int, root: android.view.View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
}

/** Lets the sheet's content take the keyboard's input: its window resizes with the keyboard. */
fun enableAction(context: android.content.Context, view: android.view.View) {
    (view.parent as? android.view.View)?.requestLayout()
    view.isFocusableInTouchMode = true
}
