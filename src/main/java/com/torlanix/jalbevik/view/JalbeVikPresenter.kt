/*
 * Holds the shop's tools once loaded and the one picked, and drives JalbeVik's views. onEdit loads
 * the tools if none are held, rebuilds the dialog's rows and hides the bar while the dialog shows.
 * select names the picked tool in centerView and opens its link, and hide clears both.
 */
package com.torlanix.jalbevik.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.NavigationActionHandler
import app.toolbox.ToolboxItem
import app.toolbox.ToolboxType
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.customui.NavigationAction
import jalbevik.listener.ToolboxDismissListener
import jalbevik.listener.ToolboxSubmitClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The floating toolbox's logic: the shop's tools (its social pages, coupons, store information and
 * custom links), the list the member picks one from, and the tool picked, whose link opens.
 */
class JalbeVikPresenter(private val toolbox: JalbeVik) {
    private var items: List<ToolboxItem> = emptyList()
    private var selected: ToolboxItem? = null

    fun getSelectedItem(): ToolboxItem? = selected

    /** Shows the shop's tools to pick one from; the toolbox's own buttons hide meanwhile. */
    fun onEdit() {
        // Runs on the main thread, where the views below must be changed.
        CoroutineScope(Dispatchers.Main).launch {
            // Loads only while the list is empty; a failed load is swallowed into an empty list,
            // so the dialog shows no rows and the next open tries again.
            if (items.isEmpty()) items = runCatching { load() }.getOrDefault(emptyList())
            val list = toolbox.toolboxList
            // Clears the rows of an earlier open; without it, each open would add the tools again.
            list.removeAllViews()
            items.forEachIndexed { position, item ->
                val row = TextView(toolbox.context).apply {
                    text = toolbox.getToolboxTitle(item.id, item.customName)
                    setPadding(48, 32, 48, 32)
                }
                row.setOnClickListener(ToolboxSubmitClickListener(toolbox, item, row, position))
                list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // The dismiss listener is handed each button's visibility as it is now, before the
            // line below hides them all; swapping the two steps would hand it three hidden
            // buttons.
            toolbox.toolboxDialog.setOnDismissListener(
                ToolboxDismissListener(toolbox, toolbox.leftView.isVisible(), toolbox.centerView.isVisible(), toolbox.rightView.isVisible())
            )
            listOf(toolbox.leftView, toolbox.centerView, toolbox.rightView).forEach { it.visibility = View.GONE }
            toolbox.toolboxDialog.show()
        }
    }

    /** The tool at position is picked: the toolbox shows it, and its link opens. */
    fun select(position: Int) {
        // An out-of-range position returns with nothing changed: position 3 with three tools gives
        // null.
        val item = items.getOrNull(position) ?: return
        selected = item
        toolbox.centerView.text = toolbox.getToolboxTitle(item.id, item.customName)
        toolbox.centerView.visibility = View.VISIBLE
        // linkUrl is never null here, as load turns a missing one into an empty string.
        NavigationActionHandler(toolbox.context).handleAction(NavigationAction.NavToCustomUrl, item.linkUrl)
    }

    /** Puts the picked tool away. */
    fun hide() {
        selected = null
        toolbox.centerView.visibility = View.GONE
    }

    private fun View.isVisible() = visibility == View.VISIBLE

    /**
     * Each reply's id is matched against the values of ToolboxType; a null or unmatched id gives
     * UNKNOWN, whose title is the reply's customName.
     */
    private suspend fun load(): List<ToolboxItem> =
        ApiClientProvider.getApi().getToolboxItems(AppConfig.getShopId()).map { reply ->
            ToolboxItem(
                ToolboxType.values().firstOrNull { it.value == reply.id } ?: ToolboxType.UNKNOWN,
                reply.customName, reply.isPinned, reply.linkUrl.orEmpty(), reply.imageUrlMobile,
            )
        }

    /** A tool as the shop lists it: its kind by value ("ig", "line", "custom"…). */
    class ToolboxItemReply(
        val id: String? = null,
        val customName: String? = null,
        val isPinned: Boolean = false,
        val linkUrl: String? = null,
        val imageUrlMobile: String? = null,
    )
}
