/*
 * Shows the notifications screen: a tab strip with one tab per NotifyType above a shared list
 * layout. onViewCreated builds the tabs, picks the selected one from the notifyType argument,
 * wires the mark-all-read header, then loads announcements into the list. The announcements load
 * inside the view's lifecycle scope. It fills the list or an error text, and it toggles the
 * selected tab's dot. loadMessages finds that tab by index, relying on the tabs being added in
 * enum order.
 */
package com.torlanix.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import androidx.lifecycle.lifecycleScope
import app.ui.list.twoLineRows
import app.webapi.continuation.ApiClientProvider
import com.torlanix.badge.DotTabStrip
import com.torlanix.badge.DotTextView
import com.torlanix.R
import coupon2.ActionClickListener
import kotlinx.coroutines.launch
import notification.NotifyType
import reporting.ErrorReporter

/**
 * The notifications screen (route NotifyTabFragment): a tab for each kind of message (NotifyType),
 * the one of argument notifyType selected, over the shop's messages to its members (its
 * announcements, in the shop's order), each its title and text; its header marks them all read.
 */
class NotifyTabFragment : ActionBarFragment() {
    /** The tabs, each a DotTextView whose dot says its messages are unread. */
    lateinit var tabs: DotTabStrip
        private set

    /**
     * Reuses the shared list page layout, whose header, list and empty text are looked up by id
     * later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The strip is inserted at index 0 of the root, so the root must be a LinearLayout (the
        // cast fails otherwise) and the tabs sit above the header.
        tabs = DotTabStrip(requireContext()).also { (view as LinearLayout).addView(it, 0) }
        // Example: notifyType "NormalMessage" selects that tab; a missing or unknown name also
        // falls back to NormalMessage.
        val shown = NotifyType.values().firstOrNull { it.name == arguments?.getString(ARG_NOTIFY_TYPE) } ?: NotifyType.NormalMessage
        // Tabs are added in enum order, so a tab's index equals its type's position in values().
        NotifyType.values().forEach { type -> tabs.addTab(getString(titleOf(type)), type == shown) }
        // Mark all read: asks first, its OK hides the tabs' dots (ui.pages.DialogActionClickListener case 3).
        view.findViewById<TextView>(R.id.drawer_page_header).apply {
            setText(R.string.notify_mark_all_read)
            visibility = View.VISIBLE
            setOnClickListener(ActionClickListener(this@NotifyTabFragment, 2))
        }
        // Passes the shown type's index, which matches the tab order above.
        loadMessages(view, NotifyType.values().indexOf(shown))
    }

    /**
     * The when must cover every NotifyType, so a new type needs a title here.
     */
    private fun titleOf(type: NotifyType): Int = when (type) {
        NotifyType.NormalMessage -> R.string.notify_tab_normal_message
    }

    /** Lists the shown tab's messages; its dot shows while it has messages not marked read. */
    private fun loadMessages(view: View, tab: Int) {
        val list = view.findViewById<ListView>(R.id.drawer_page_list)
        val empty = view.findViewById<TextView>(R.id.drawer_page_empty)
        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed and
        // the views captured here stay valid while it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The same announcements are fetched whichever tab is shown.
                val messages = ApiClientProvider.getApi().getAnnouncements().announcements
                // The empty text is set only after loading, so it doesn't claim emptiness while
                // the request is in flight.
                empty.setText(R.string.notify_empty)
                list.emptyView = empty
                // Each row shows the title above the content.
                list.adapter = twoLineRows(requireContext(), messages.map { it.title to it.content })
                (tabs.tabStrip.getChildAt(tab) as DotTextView).dot.visibility = if (messages.isEmpty()) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                // A failure is reported and its message shown through the empty view; the tab's
                // dot is left as it was.
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
            }
        }
    }

    companion object {
        /** The kind of messages (a NotifyType's name) whose tab is selected. */
        const val ARG_NOTIFY_TYPE = "notifyType"
    }
}
