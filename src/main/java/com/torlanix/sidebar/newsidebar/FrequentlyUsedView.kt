/*
 * Builds the drawer's frequently used list in code. show clears the view, adds a bold title row
 * and one row per section, all from the sidebar_item layout, and hides the whole view when there
 * are no sections. Each row's click goes to FrequentlyUsedClickListener with this view and its
 * section. The companion's onItemClick runs a section's action through NavigationActionHandler and
 * then closes the drawer when the context is the drawer activity.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.holder.FrequentlyUsedClickListener
import app.navigation.NavigationActionHandler
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import wallet.WalletPageListener

/** The drawer's frequently used entries, as the shop designs them; a tap does the entry's action. */
class FrequentlyUsedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // The view stays hidden until show finds sections.
        visibility = GONE
    }

    /** Shows the page's sections under the title; a page without any hides the view. */
    fun show(page: CustomUIPageDataWrapper) {
        // Calling show again replaces the rows rather than adding to them.
        removeAllViews()
        visibility = if (page.sections.isEmpty()) GONE else VISIBLE
        if (page.sections.isEmpty()) return
        // The title row reuses the item layout, with bold text and no click listener.
        addView(row().apply {
            findViewById<TextView>(R.id.sidebar_item_title).apply {
                setText(R.string.multi_layer_frequently_used)
                setTypeface(null, Typeface.BOLD)
            }
        })
        page.sections.forEach { section ->
            addView(row().apply {
                findViewById<TextView>(R.id.sidebar_item_title).text = section.title
                setOnClickListener(FrequentlyUsedClickListener(1, this@FrequentlyUsedView, section))
            })
        }
    }

    /**
     * attachToRoot is false, so the row gets params from this layout but is added only by the
     * caller.
     */
    private fun row(): View = LayoutInflater.from(context).inflate(R.layout.sidebar_item, this, false)

    companion object {
        // When the context is not a WalletPageListener, null is passed; when it is not the drawer
        // activity, no drawer is closed.
        fun onItemClick(view: FrequentlyUsedView, section: CustomUISectionWrapper) {
            // The main screen opens the wallet's pages of the wallet actions.
            NavigationActionHandler(view.context).handleAction(section.action, section.url, view.context as? WalletPageListener)
            (view.context as? NyBaseDrawerActivity)?.closeDrawer()
        }
    }
}
