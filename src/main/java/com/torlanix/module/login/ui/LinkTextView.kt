/*
 * Lays out two tappable texts side by side in a LinearLayout, which is horizontal by default since
 * no orientation is set. The page supplies each text's click handling through the two setters.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** The terms under the sign-in button: the member rights and the privacy policy links. */
class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val memberRight = TextView(context).apply { setText(R.string.login_member_right) }
    private val privacy = TextView(context).apply { setText(R.string.login_privacy) }

    init {
        addView(memberRight)
        addView(privacy)
    }

    /**
     * Each call replaces whatever listener the text had before.
     */
    fun setMemberRightListener(listener: View.OnClickListener) = memberRight.setOnClickListener(listener)

    fun setPrivacyListener(listener: View.OnClickListener) = privacy.setOnClickListener(listener)
}
