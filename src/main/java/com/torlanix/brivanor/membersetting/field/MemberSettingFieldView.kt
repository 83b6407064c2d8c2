/*
 * Builds the member settings form in code inside a ScrollView. bind fills the fields from a
 * VipMemberSetting and records its required columns, which setRequiredVisibility and isAllFilled
 * then read; buildPostData turns the current input into a VipMemberPostData. Name, email and
 * gender edits report to callback through enableSave, and name and email focus goes through
 * onFocusChanged. The birthday is only ever set through onBirthdayClick.
 */
package com.torlanix.brivanor.membersetting.field

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.torlanix.R
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipMemberSetting
import com.torlanix.views.OptionsCheckGroup

/**
 * The member settings form's fields: name, gender, birthday (picked, see onBirthdayClick), email,
 * the cell phone (shown only) and the consents. The shop's required columns are marked with "*";
 * isAllFilled shows the error of each required field left empty.
 */
class MemberSettingFieldView(context: Context) : ScrollView(context) {

    /**
     * What the form reports to its screen: focus on the name and email fields, and any edit that
     * may allow saving.
     */
    interface Callback {
        fun onFocusChanged(hasFocus: Boolean)
        fun enableSave()
    }

    /** The fields' column: its views, the consents, and how a missing field is told. */
    class FieldLayout(context: Context) : LinearLayout(context) {
        val container: LinearLayout get() = this
        val optionsCheckGroup = OptionsCheckGroup(context)
        var isScrollToError = true
        var showErrorMsg = true

        init {
            orientation = VERTICAL
        }
    }

    var fieldLayout: FieldLayout? = null
        private set
    var callback: Callback? = null
    var isEditable = true
    /**
     * Receives birthdayInput itself so it can fill it; a null value makes the tap do nothing.
     */
    var onBirthdayClick: ((EditText) -> Unit)? = null

    val nameInput = EditText(context).apply { setHint(R.string.member_setting_name) }
    val genderGroup = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
    private val male = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.member_setting_gender_male) }
    private val female = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.member_setting_gender_female) }
    val genderError = TextView(context).apply { setTextColor(Color.RED); visibility = View.GONE }
    /**
     * Not focusable, so a tap opens no keyboard; the click listener in init is the only way to
     * fill it.
     */
    val birthdayInput = EditText(context).apply { setHint(R.string.member_setting_birthday); isFocusable = false }
    val emailInput = EditText(context).apply {
        setHint(R.string.member_setting_email)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    val cellPhone = TextView(context)
    /**
     * Column names the shop requires, such as "FullName" or "Email". It is empty until bind, so
     * before then only the email format is checked.
     */
    private var required: Set<String> = emptySet()

    init {
        val layout = FieldLayout(context)
        genderGroup.addView(male)
        genderGroup.addView(female)
        // This list's order is the order on screen: genderError sits right under the gender
        // buttons, and the consents come last.
        listOf(nameInput, genderGroup, genderError, birthdayInput, emailInput, cellPhone, layout.optionsCheckGroup).forEach { layout.addView(it) }
        // A ScrollView takes a single direct child, so every field goes into this one column.
        addView(layout)
        fieldLayout = layout
        birthdayInput.setOnClickListener { onBirthdayClick?.invoke(birthdayInput) }
        listOf(nameInput, emailInput).forEach { input ->
            input.setOnFocusChangeListener { _, hasFocus -> callback?.onFocusChanged(hasFocus) }
            input.doAfterTextChanged { callback?.enableSave() }
        }
        genderGroup.setOnCheckedChangeListener { _, _ -> genderError.visibility = View.GONE; callback?.enableSave() }
    }

    /** Shows the member's fields; a birthday once given can't be changed. */
    fun bind(member: VipMemberSetting) {
        // Must run before setRequiredVisibility at the end, which reads this set; a null entity or
        // list means no column is required.
        required = member.registrationSettingEntity?.requiredColumns.orEmpty().toSet()
        nameInput.setText(member.fullName)
        // Any other gender value leaves the buttons as they were. Checking a button fires the
        // group's listener, and setText below fires the text listeners, so a callback already set
        // gets enableSave during bind.
        when (member.gender) {
            GENDER_MALE -> male.isChecked = true
            GENDER_FEMALE -> female.isChecked = true
        }
        birthdayInput.setText(member.birthday)
        // Enabled only when no birthday is stored (null or empty). A disabled view gets no clicks,
        // so a stored date can't reach onBirthdayClick.
        birthdayInput.isEnabled = member.birthday.isNullOrEmpty()
        emailInput.setText(member.email)
        cellPhone.text = member.cellPhone
        setRequiredVisibility(true, true)
    }

    /** Marks the required fields' hints with "*"; the address and name marks only when asked. */
    fun setRequiredVisibility(isAddressRequired: Boolean, isNameRequired: Boolean) {
        fun mark(input: EditText, column: String, hint: Int, shown: Boolean = true) {
            val text = context.getString(hint)
            // The hint is rebuilt from the resource on every call, so repeated calls never stack
            // stars; with required = {"Email"}, only the email hint gets " *".
            input.hint = if (shown && column in required) "$text *" else text
        }
        mark(nameInput, "FullName", R.string.member_setting_name, isNameRequired)
        mark(birthdayInput, "Birthday", R.string.member_setting_birthday)
        mark(emailInput, "Email", R.string.member_setting_email)
    }

    /** False when a required field is empty or the email is malformed; each such field shows its error. */
    fun isAllFilled(): Boolean {
        var filled = true
        // Sets an error on each required field that is blank and carries on, so every missing
        // field shows at once; text of only spaces counts as blank.
        fun check(input: EditText, column: String) {
            if (column in required && input.text.isNullOrBlank()) {
                input.error = context.getString(R.string.member_setting_required_error)
                filled = false
            }
        }
        check(nameInput, "FullName")
        check(birthdayInput, "Birthday")
        check(emailInput, "Email")
        val email = emailInput.text.toString()
        // Runs whether or not Email is required. Text of only spaces gets the required error
        // first, then this one over it, because spaces don't match the pattern.
        if (email.isNotEmpty() && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.error = context.getString(R.string.member_setting_email_error)
            filled = false
        }
        if ("Gender" in required && genderGroup.checkedRadioButtonId == View.NO_ID) {
            genderError.setText(R.string.member_setting_required_error)
            genderError.visibility = View.VISIBLE
            filled = false
        }
        return filled
    }

    /**
     * Takes the input as it stands, without validating. Name and email are trimmed, the birthday
     * is not, and no checked gender gives an empty string.
     */
    fun buildPostData(): VipMemberPostData = VipMemberPostData(
        fullName = nameInput.text.toString().trim(),
        gender = when (genderGroup.checkedRadioButtonId) {
            male.id -> GENDER_MALE
            female.id -> GENDER_FEMALE
            else -> ""
        },
        birthday = birthdayInput.text.toString(),
        email = emailInput.text.toString().trim(),
    )

    /**
     * fieldLayout is set in init, so the !! holds on any constructed view.
     */
    fun getOptionsCheckStatus(): OptionsCheckGroup.CheckGroupState = fieldLayout!!.optionsCheckGroup.status

    companion object {
        const val GENDER_MALE = "Male"
        const val GENDER_FEMALE = "Female"
    }
}
