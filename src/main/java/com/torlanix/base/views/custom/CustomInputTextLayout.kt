/*
 * Builds a vertical form field in code: an EditText with a red error line beneath it that stays
 * gone until showError gives it text. The hint is read from the android:hint XML attribute.
 * Callers switch the EditText to phone or password input with initView or setPasswordMode. Errors
 * are shown and cleared by recolouring the input text and toggling the error line. errorText reads
 * a message back only while that line is visible.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A text field of the app's forms, with its error line and, for passwords, a show/hide toggle. */
class CustomInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Single line by default, so Enter does not add new lines; the field is public so callers can
     * reach it directly.
     */
    val editText: EditText = EditText(context).apply { isSingleLine = true }
    private val errorView = TextView(context).apply {
        setTextColor(Color.RED)
        // Hidden until showError gets a message, so a field without an error takes no space below
        // the input.
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView)
        // A value starting with "@" is a resource reference and is resolved to its string through
        // the resource id; any other value is used as literal text.
        attrs?.getAttributeValue(ANDROID_NS, "hint")?.let { hint ->
            editText.hint = if (hint.startsWith("@")) context.getString(attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0)) else hint
        }
    }

    /**
     * Returns the current contents as a String, never null; an empty field gives an empty string.
     */
    val text: String get() = editText.text.toString()

    fun setText(text: String) = editText.setText(text)

    /** Sets the field up for a phone number: digits, Done on the keyboard. */
    fun initView() {
        // Replaces the whole input type, so calling this after setPasswordMode turns password
        // input off.
        editText.inputType = InputType.TYPE_CLASS_PHONE
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun setPasswordMode() {
        // TYPE_TEXT_VARIATION_PASSWORD only has meaning combined with TYPE_CLASS_TEXT.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Masks the characters; the toggle from enablePasswordToggle swaps this method out and
        // puts it back.
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /** Adds a check box that shows the password while checked. */
    fun enablePasswordToggle() {
        // The check box is appended after the error line, and each call adds another one.
        addView(CheckBox(context).apply {
            // Removing the transformation method shows the raw text; the box starts unchecked,
            // which matches the field only once setPasswordMode has masked it.
            setOnCheckedChangeListener { _, shown ->
                editText.transformationMethod = if (shown) null else PasswordTransformationMethod.getInstance()
            }
        })
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher on the EditText.
     */
    fun setTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    /**
     * Replaces any earlier editor action listener; together with initView's IME_ACTION_DONE this
     * is how the Done key is handled.
     */
    fun setOnEditListener(listener: TextView.OnEditorActionListener) = editText.setOnEditorActionListener(listener)

    /**
     * With a null or empty message only the input text turns red and the error line stays hidden,
     * so showError() marks the field without words.
     */
    fun showError(message: String? = null) {
        editText.setTextColor(Color.RED)
        errorView.text = message
        errorView.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
    }

    fun clearError() {
        // Turns the text black and hides the error line; the old message is kept but errorText no
        // longer reports it.
        editText.setTextColor(Color.BLACK)
        errorView.visibility = GONE
    }

    /**
     * Null while the error line is hidden, even if a message is still set; for example, it returns
     * null after clearError.
     */
    val errorText: CharSequence? get() = errorView.text.takeIf { errorView.visibility == VISIBLE }

    /** Runs the callback that shows an error on the box once the box is laid out. */
    fun applyError(callback: Runnable) = post(callback)

    private companion object {
        // Namespace used to read android:hint from the raw AttributeSet.
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
