/*
 * Holds the offline page's two callbacks. Once it is inflated from XML, it finds its progress view
 * and wires its two buttons to click listeners built around this view.
 */
package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.handlers.CmsResourceIds
import app.melrabex.DelegatingClickListener
import app.melrabex.DialogClickListener

/**
 * The welcome page's offline message with its reconnect button (primary) and its member barcode
 * button (secondary), and the progress shown while reconnecting.
 */
class WelcomeOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Set by setOnClickReconnectListener; null until then.
     */
    @JvmField
    var onPrimaryClick: (() -> Any?)? = null

    @JvmField
    var onSecondaryClick: (() -> Any?)? = null

    /**
     * Assigned in onFinishInflate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: View

    /**
     * Runs only when the view is inflated, so a view built in code leaves progressView unassigned
     * and its buttons unwired.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        progressView = findViewById(CmsResourceIds.offline_progress)
        findViewById<View>(CmsResourceIds.offline_button_reconnect).setOnClickListener(DialogClickListener(this, 1))
        findViewById<View>(CmsResourceIds.offline_button_selri_nor).setOnClickListener(DelegatingClickListener(this, 1))
    }

    /**
     * Replaces any earlier listener; setOnClickSelriNorListener does the same for
     * onSecondaryClick.
     */
    fun setOnClickReconnectListener(listener: () -> Any?) {
        onPrimaryClick = listener
    }

    fun setOnClickSelriNorListener(listener: () -> Any?) {
        onSecondaryClick = listener
    }
}
