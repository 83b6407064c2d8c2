package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The member's consents under the member settings form: the terms, which must be checked to save
 * (its error shows otherwise), and three optional ones (news by SMS, by email, by push).
 */
class OptionsCheckGroup(context: Context) : LinearLayout(context) {

    /** What is checked: the terms (isCheckedMust, isChecked) and the three options. */
    data class CheckGroupState(val isCheckedMust: Boolean, val value1: Boolean, val value2: Boolean, val value3: Boolean) {
        val isChecked: Boolean get() = isCheckedMust
    }

    class Binding(val must: CheckBox, val checkedError: TextView, val options: List<CheckBox>)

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
        must.setOnCheckedChangeListener { _, checked -> if (checked) error.visibility = View.GONE }
        val options = listOf(R.string.member_setting_option_sms, R.string.member_setting_option_email, R.string.member_setting_option_push)
            .map { text -> CheckBox(context).apply { setText(text) } }
        addView(must)
        addView(error)
        options.forEach { addView(it) }
        binding = Binding(must, error, options)
    }
}
