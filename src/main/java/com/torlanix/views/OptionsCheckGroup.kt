/*
 * Builds a vertical column of boxes (Check all, the terms, the terms' error line, then the three
 * options) and keeps checkState in step with them in both directions. A change to any of the four
 * lower boxes runs readCheckViews, which copies the boxes into checkState and sets Check all only
 * when all four are checked. updateCheckViews writes checkState back to the boxes. The updating
 * flag stops the listeners from reading the boxes halfway through such a write. status reads the
 * views directly, not checkState.
 */
package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import loyaltypoint.ClickHandler

/**
 * The member's consents under the member settings form: the terms, which must be checked to save
 * (its error shows otherwise), and three optional ones (news by SMS, by email, by push); "Check all"
 * checks or clears the four.
 */
class OptionsCheckGroup(context: Context) : LinearLayout(context) {

    /** What is checked: the terms (isCheckedMust, isChecked) and the three options. */
    data class CheckGroupState(val isCheckedMust: Boolean, val value1: Boolean, val value2: Boolean, val value3: Boolean) {
        val isChecked: Boolean get() = isCheckedMust
    }

    /**
     * Holds the views init made; options is in the order SMS, email, push, so status and both sync
     * methods index it 0 to 2 that way.
     */
    class Binding(val must: CheckBox, val checkedError: TextView, val options: List<CheckBox>)

    /** What the four boxes (the terms first) hold, and whether all are checked: what "Check all" (ClickHandler) flips. */
    class CheckState(
        var isAllChecked: Boolean = false,
        var isFirstChecked: Boolean = false,
        var isSecondChecked: Boolean = false,
        var isThirdChecked: Boolean = false,
        var isFourthChecked: Boolean = false,
    )

    /**
     * Filled from the boxes by readCheckViews and read by updateCheckViews; code that changes it
     * must then call updateCheckViews for the boxes to follow.
     */
    val checkState = CheckState()

    /** Checks or clears every box at once. */
    val allCheck = CheckBox(context).apply {
        setText(R.string.member_setting_check_all)
        setOnClickListener(ClickHandler(this@OptionsCheckGroup, 1))
    }

    val binding: Binding

    val status: CheckGroupState
        get() = binding.options.let { CheckGroupState(binding.must.isChecked, it[0].isChecked, it[1].isChecked, it[2].isChecked) }

    init {
        orientation = VERTICAL
        val must = CheckBox(context).apply { setText(R.string.member_setting_agree_terms) }
        val error = TextView(context).apply {
            setText(R.string.member_setting_agree_terms_error)
            setTextColor(Color.RED)
            visibility = View.GONE
        }
        val options = listOf(R.string.member_setting_option_sms, R.string.member_setting_option_email, R.string.member_setting_option_push)
            .map { text -> CheckBox(context).apply { setText(text) } }
        // The addView order is the on-screen order from top to bottom: Check all, the terms, the
        // error line, then the options.
        addView(allCheck)
        addView(must)
        addView(error)
        options.forEach { addView(it) }
        binding = Binding(must, error, options)
        (listOf(must) + options).forEach { box -> box.setOnCheckedChangeListener { _, _ -> readCheckViews() } }
        // Replaces the listener the loop above gave must: checking the terms also hides the error
        // line before refreshing checkState, while clearing them leaves the error line as it is.
        must.setOnCheckedChangeListener { _, checked -> if (checked) error.visibility = View.GONE; readCheckViews() }
    }

    /** The boxes as checkState holds them. */
    fun updateCheckViews() {
        // Each isChecked set below fires the boxes' listeners. With updating true, readCheckViews
        // returns at once, so checkState is not rebuilt from half-written boxes, such as must
        // already true while the options still hold old values.
        updating = true
        allCheck.isChecked = checkState.isAllChecked
        binding.must.isChecked = checkState.isFirstChecked
        binding.options[0].isChecked = checkState.isSecondChecked
        binding.options[1].isChecked = checkState.isThirdChecked
        binding.options[2].isChecked = checkState.isFourthChecked
        updating = false
    }

    private var updating = false

    private fun readCheckViews() {
        if (updating) return
        checkState.isFirstChecked = binding.must.isChecked
        checkState.isSecondChecked = binding.options[0].isChecked
        checkState.isThirdChecked = binding.options[1].isChecked
        checkState.isFourthChecked = binding.options[2].isChecked
        // Check all follows the four: all true gives true, and any single false, such as push
        // unchecked, gives false.
        checkState.isAllChecked = checkState.run { isFirstChecked && isSecondChecked && isThirdChecked && isFourthChecked }
        // Setting isChecked does not fire allCheck's click listener, so this write cannot loop
        // back into ClickHandler.
        allCheck.isChecked = checkState.isAllChecked
    }
}
