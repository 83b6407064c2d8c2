/*
 * Builds a floating bar of three text labels in a centred row and hands tool picking to
 * JalbeVikPresenter, which fills toolboxList, shows toolboxDialog and sets centerView's text when
 * a tool is picked. The labels' listeners, set in init, each get this view or its context.
 * getToolboxTitle names tools both for the dialog's rows and for the picked label.
 */
package com.torlanix.jalbevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation.NavigationActionHandler
import app.toolbox.ToolboxType
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import jalbevik.listener.DispatchClickListener
import jalbevik.listener.RetailStoreClickListener
import jalbevik.listener.TradesOrderClickListener

/**
 * The floating toolbox over the shop's pages: its button opens the shop's tools to pick one
 * ([presenter]), the tool picked shows beside it, and the stores' button opens the store list. A
 * long press runs the hidden listener (the design-cloud page address dialog, on debug builds).
 */
class JalbeVik @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The presenter only keeps this reference when built, so creating it before the labels below
     * exist is enough for its later calls.
     */
    val presenter = JalbeVikPresenter(this)

    /** The tools' button. */
    val leftView = label("⋯").apply { contentDescription = "toolbox" }

    /** The tool picked last; hidden while none is, and put away by a tap. */
    val centerView = label("").apply { visibility = GONE }

    /** The stores' button. */
    val rightView = label(context.getString(R.string.toolbox_retail_store))

    /** The rows of the shop's tools, in [toolboxDialog]. */
    internal val toolboxList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The shop's tools to pick one from. */
    val toolboxDialog: AlertDialog by lazy {
        // Built on first use around the one toolboxList, whose rows the presenter replaces each
        // time the dialog opens.
        AlertDialog.Builder(context).setTitle(R.string.toolbox_title).setView(toolboxList).create()
    }

    /**
     * The row adds rightView first and leftView last, so in a left-to-right layout it shows the
     * stores' button, then the picked tool, then the tools' button.
     */
    init {
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(rightView)
            addView(centerView)
            addView(leftView)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        leftView.setOnClickListener(TradesOrderClickListener(this, 0))
        centerView.setOnClickListener(DispatchClickListener(this, 0))
        rightView.setOnClickListener(RetailStoreClickListener(context, 0))
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        // setPadding takes pixels, so the padding's size on screen varies with screen density.
        setPadding(24, 16, 24, 16)
    }

    /** A tool's name: the shop's own for a custom one, else its kind's. */
    fun getToolboxTitle(type: ToolboxType, customName: String?): String = when (type) {
        ToolboxType.INSTAGRAM -> context.getString(R.string.toolbox_instagram)
        ToolboxType.LINE -> context.getString(R.string.toolbox_line)
        ToolboxType.FACEBOOK -> context.getString(R.string.toolbox_facebook)
        ToolboxType.FB_MESSENGER -> context.getString(R.string.toolbox_messenger)
        ToolboxType.COUPON -> context.getString(R.string.toolbox_coupon)
        ToolboxType.STORE_INFO -> context.getString(R.string.toolbox_store_info)
        ToolboxType.CUSTOM, ToolboxType.UNKNOWN -> customName.orEmpty()
    }

    fun setHiddenLongClickListener(listener: () -> Unit) {
        // Returning true consumes the long press; a later call replaces the listener set by an
        // earlier one.
        setOnLongClickListener {
            listener()
            true
        }
    }

    companion object {
        /** Opens the shop's store list. */
        @JvmStatic
        fun openRetailStore(context: Context) = NavigationActionHandler(context).handleAction(NavigationAction.NavToLocationList)
    }
}
