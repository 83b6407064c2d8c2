package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The "or" line between the phone sign-in and the other ways to sign in. */
class SeparatorLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
