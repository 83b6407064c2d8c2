/*
 * Shows one CMS page by its id under a toolbar with back and share actions. onViewCreated creates
 * a CmsPageController over the page list and starts the first load. When the page loads, its
 * callback stores the title in pageTitle and on the toolbar. The share item reads pageTitle and
 * pageId only when tapped, so a tap before the load shares the initial empty title. The item
 * disables itself on tap, and onShareFinished turns on the toolbar menu's first item again, so
 * share must stay that first item.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.torlanix.base.views.appcompat.ActionBarFragment
import androidx.lifecycle.lifecycleScope
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import kotlinx.coroutines.launch
import sharing.ShareInfo
import ui.pages.CustomPageShareCoroutine

/**
 * A custom CMS page of the shop, [pageId] of the arguments ("pageId"), under a bar with its title,
 * back and share (a short link to the page); opened by its route, from a link or the drawer.
 */
class CustomPageFragment : ActionBarFragment() {
    /**
     * Read from the arguments on every access; with no arguments or no id it is the empty string,
     * which goes to the controller unchanged.
     */
    val pageId: String
        get() = arguments?.getString(ARG_PAGE_ID).orEmpty()

    /** The page's title, once it has loaded. */
    var pageTitle: String = ""
        /**
         * Only the controller's load callback sets it.
         */
        private set

    /**
     * Assigned in onViewCreated; reading it before then throws, since it is lateinit.
     */
    lateinit var cmsPage: CmsPageController
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.custom_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(CmsResourceIds.custom_page_toolbar)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // Back goes through the activity's dispatcher, so registered back callbacks get the press
        // before the default handling.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        cmsPage = CmsPageController(this, view.findViewById(CmsResourceIds.custom_page_list), pageId) { page ->
            pageTitle = page.title
            toolbar.title = page.title
        }
        // The controller must be assigned before refresh, and the title callback runs only once a
        // page arrives.
        cmsPage.refresh()
        toolbar.menu.add(StringResources.custom_page_share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener { item ->
            item.isEnabled = false
            val share = CustomPageShareCoroutine(true, ShareInfo.ShareParams(pageTitle, pageId), this)
            // Runs in the view's lifecycle scope, so the share coroutine is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { share.share() }
            // Returning true marks the click as handled.
            true
        }
    }

    /** The share ended (shared or not): share may be tapped again. */
    fun onShareFinished() {
        // Does nothing once the view is gone; index 0 assumes the share item is the menu's first
        // entry.
        view?.findViewById<Toolbar>(CmsResourceIds.custom_page_toolbar)?.menu?.getItem(0)?.isEnabled = true
    }

    companion object {
        const val ARG_PAGE_ID = "pageId"
    }
}
