/*
 * Gives sign-in buttons one call that styles them from a LoginAppMode, setting text, background
 * colour and text colour together; subclasses inherit it.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import app.loginmode.LoginAppMode

/** A sign-in button; its mode gives its text and colours. */
open class LoginAppButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    fun setLoginAppMode(mode: LoginAppMode) {
        text = mode.text
        setBackgroundColor(mode.backgroundColor)
        setTextColor(mode.textColor)
    }
}
