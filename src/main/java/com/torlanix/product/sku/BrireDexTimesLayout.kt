/*
 * Shows a count field with a warning label below it and keeps the field in step with an
 * AddToCartResult<Int>. bind stores the upper limit and the live value, then observes that value.
 * On each emission the observer pauses the OnFinishedCallback watcher, writes the number into the
 * field, shows or hides the label, moves the cursor to the end and resumes the watcher. bind must
 * run before periodTimes is read, because it is lateinit. The soft keyboard is closed when the
 * view is detached or stops being visible.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import livedata.AddToCartResult
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import scope.ViewScope
import util.LayoutInflaterProvider
import util.ViewFinder
import views.OnFinishedCallback

class BrireDexTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflation happens in init, before the delegated view fields below are declared, so the
     * children exist before those fields are used.
     */
    init {
        inflate(context, LayoutResources.sku_regular_order_times_layout, this)
    }

    private val periodTimesEditText: EditText by ViewFinder.bindView(CmsResourceIds.sku_regular_order_times_edit_text, this)
    private val alarmText: TextView by ViewFinder.bindView(CmsResourceIds.sku_regular_order_period_times_alarm, this)

    lateinit var periodTimes: AddToCartResult<Int>
    private val textWatcher: OnFinishedCallback = OnFinishedCallback(this)

    /**
     * Zero means no upper limit in the label check inside bind.
     */
    var maxTimes: Int = 0

    fun bind(lifecycleOwner: LifecycleOwner, maxTimes: Int, periodTimes: AddToCartResult<Int>) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes

        periodTimes.observe(lifecycleOwner) {
            // Keep the watcher from reacting while the observed value is written into the field
            textWatcher.isListening = false
            // When the watcher has set skipNextUpdate, one emission leaves the field and label
            // untouched, and the flag is cleared so that only that one emission is skipped.
            when (textWatcher.skipNextUpdate) {
                true -> textWatcher.skipNextUpdate = false
                else -> {
                    periodTimesEditText.setText(it.toString())
                    // The label hides only for values of 2 or more that are within maxTimes. With
                    // maxTimes 0, the value 5 hides it; with maxTimes 3, the value 5 shows it; the
                    // value 1 always shows it.
                    when (it >= 2 && (this.maxTimes == 0 || it <= this.maxTimes)) {
                        true -> ViewScope.launch(ViewScope.of(this)) { alarmText.visibility = View.GONE }
                        else -> ViewScope.launch(ViewScope.of(this)) { alarmText.visibility = View.VISIBLE }
                    }
                }
            }
            // The cursor is moved in both branches, so it also sits at the end after a skipped
            // emission.
            moveCursorToEnd()
            textWatcher.isListening = true
        }

        // The listener is attached after the observer is registered, and its isListening flag is
        // toggled around each programmatic write.
        periodTimesEditText.addTextChangedListener(textWatcher)
    }

    private fun moveCursorToEnd() {
        periodTimesEditText.setSelection(periodTimesEditText.length())
    }

    override fun onDetachedFromWindow() {
        // The keyboard is hidden through the field before super runs.
        LayoutInflaterProvider.hideSoftKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            // Only a change away from VISIBLE closes the keyboard.
            View.VISIBLE -> Unit
            else -> LayoutInflaterProvider.hideSoftKeyboard(context, periodTimesEditText)
        }
    }
}
