/*
 * Shows a phone number entry with the country code in front and an error line beneath. The host
 * fills it through setCountryList, which shows the selected country's code, opens a country picker
 * dialog on tap, and sends the keyboard's done key through PhoneEditorActionListener to the submit
 * action. handleEditorAction runs an action only for the done key and reports whether it handled
 * it. The host uses setAlert, clearInput and currentInput to report refusals, reset the field and
 * read the number.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.TextView
import app.phoneinput.PhoneEditorActionListener
import app.phoneinput.PhoneInputDialog
import coupon.transfer.model.CountryItem
import coupon.transfer.ui.TransferSubmitAction

/** A phone number with its country: the country's code (a tap lists the countries to choose another, PhoneInputDialog), the number typed, and why it was refused. */
class PhoneInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * 24 px of right padding separates the code from the number.
     */
    val countryText = TextView(context).apply { setPadding(0, 0, 24, 0) }
    val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        imeOptions = EditorInfo.IME_ACTION_DONE
    }
    val alertText = TextView(context).apply { setTextColor(Color.RED) }

    /** The number typed. */
    val currentInput: String get() = input.text.toString()

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(countryText)
            // Zero width with weight 1 lets the input take all the width left after the code.
            addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        addView(alertText)
    }

    /** Shows why the number was refused; empty hides it. */
    fun setAlert(text: String) {
        alertText.text = text
        // Empty text hides the line so no blank gap remains.
        alertText.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    fun clearInput() = input.setText("")

    /** Shows the chosen country of updatedList; a tap lists them all in PhoneInputDialog, choosing one goes to onItemClick; the keyboard's done submits. */
    fun setCountryList(updatedList: List<CountryItem>, onItemClick: (CountryItem) -> Unit, onClickCheckPhone: TransferSubmitAction) {
        // Uses the selected country, falling back to the first one when none is selected; an empty
        // list leaves the text null.
        countryText.text = (updatedList.firstOrNull { it.isSelected } ?: updatedList.firstOrNull())?.displayCountryCode
        countryText.setOnClickListener {
            // The dialog goes into the child fragment manager of the fragment holding this view,
            // which findFragment looks up from the view and which throws if the view is not inside
            // a fragment.
            PhoneInputDialog().apply {
                countries = updatedList
                onCountryClick = onItemClick
            }.show(FragmentManager.findFragment<Fragment>(this).childFragmentManager, "PhoneInputDialog")
        }
        input.setOnEditorActionListener(PhoneEditorActionListener(onClickCheckPhone, this))
    }

    companion object {
        /** Submits on the keyboard's done. */
        @JvmStatic
        fun handleEditorAction(onAction: Function0<*>, view: PhoneInputView, actionId: Int): Boolean {
            // Any other action returns false so the editor's default handling goes on.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false
            onAction.invoke()
            return true
        }
    }
}
