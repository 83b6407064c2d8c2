/*
 * The single-list drawer. NavigationPageViewModel supplies the rows; the fragment feeds them to
 * SidebarAdapter and reacts to the view model's events through the observer actions. A click on a
 * row with children expands them in place; any other row goes to openDrawerTarget, or starts the
 * share flow for the share row, and the drawer closes only when something opened. On view teardown
 * the expanded rows and scroll position are stored in SidebarDefaults, and a scroll listener
 * drives the back-to-top button.
 */
package com.torlanix.navigationpage

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.detail.MultiTargetClickListener
import app.handlers.CmsResourceIds
import app.navigationpage.ClearExpandedPositionsAction
import app.navigationpage.ExpandedPositionsUpdateAction
import app.navigationpage.NavigationFragmentRefreshAction
import app.navigationpage.NotifyAdapterChangedLambda
import app.navigationpage.ShareAppAction
import app.renrovex.PromotionSPHelper
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import databinding.NavigationPageFragmentBinding
import kotlinx.coroutines.launch
import navigationpage.NavigationPageViewModel
import prefs.AppPrefs
import reporting.ErrorReporter
import routing.ShareHelper
import sidebar2.SidebarAdapter
import sidebar2.SidebarDefaults
import sidebar2.SidebarRepo
import wallet.WalletLauncher

/**
 * The side drawer: the shop's rows built by NavigationPageViewModel, with the categories,
 * activities and custom links the shop's server adds. A row opens its screen in the host's
 * content, or its link.
 */
class NavigationPageFragment : Fragment(), SidebarAdapter.Listener {

    /**
     * Created in onCreate, so it outlives the view and keeps the loaded rows across view
     * recreation.
     */
    lateinit var sidebarViewModel: NavigationPageViewModel
    /**
     * These three are set in onCreateView and onViewCreated and are used again in onDestroyView,
     * so they must not be read before the view exists.
     */
    lateinit var sidebarAdapter: SidebarAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var mBinding: NavigationPageFragmentBinding

    /** Set while the back-to-top button's scroll runs, which keeps the button hidden until the list stops. */
    var mIsTriggerBackToTop = false

    /** The launcher of the payments wallet of the screen the drawer is on; null on a screen without one. */
    val walletLauncher: WalletLauncher?
        get() = (activity as? MainActivity)?.walletLauncher()

    /** Shown while the share link is made. */
    val progressBar: Lazy<View> = lazy { requireView().findViewById(CmsResourceIds.navigation_page_progress) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model holds the application context, so it keeps no fragment or activity alive
        // once the view is gone.
        val context = requireContext().applicationContext
        // The factory runs only when no NavigationPageViewModel is stored for this fragment yet;
        // after that the same instance is returned.
        sidebarViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    NavigationPageViewModel(SidebarRepo(0), PromotionSPHelper(context), AppPrefs(context)) as T
            },
        )[NavigationPageViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = NavigationPageFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sidebarAdapter = SidebarAdapter(this)
        linearLayoutManager = LinearLayoutManager(view.context)
        mBinding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = sidebarAdapter
            // Shows or hides the back-to-top button as the list scrolls.
            addOnScrollListener(BackToTopScrollListener())
        }
        mBinding.scrollToTopBg.setOnClickListener(MultiTargetClickListener(this, 1))
        // Each new list replaces the adapter's rows whole and redraws everything.
        sidebarViewModel.sidebarList.observe(viewLifecycleOwner) {
            sidebarAdapter.menuItems = it
            sidebarAdapter.notifyDataSetChanged()
        }
        sidebarViewModel.navigateEvent.observe(viewLifecycleOwner, Observer(ExpandedPositionsUpdateAction(this)))
        sidebarViewModel.sidebarErrorEvent.observe(viewLifecycleOwner, Observer(NotifyAdapterChangedLambda(this)))
        sidebarViewModel.refreshEvent.observe(viewLifecycleOwner, Observer(NavigationFragmentRefreshAction(this)))
        sidebarViewModel.closeDrawerEvent.observe(viewLifecycleOwner, Observer(ClearExpandedPositionsAction(this)))
        sidebarViewModel.shortLink.observe(viewLifecycleOwner, Observer(ShareAppAction(this)))
        // The sidebar is configured only when the view model has no list yet; a recreated view
        // reuses the list already loaded.
        if (sidebarViewModel.sidebarList.value == null) {
            ShareHelper.configSidebar(this)
        }
    }

    /**
     * Saves the expanded rows and the scroll position in SidebarDefaults for the next drawer view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SidebarDefaults.expandedPositions = sidebarAdapter.expandedPositions
        SidebarDefaults.expandedPosition = SidebarAdapter.expandedPosition
        // findFirstVisibleItemPosition gives -1 when no row is shown, so the index is kept at 0 or
        // more.
        SidebarDefaults.scrollIndex = linearLayoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        // The offset is the top of the first visible row, and 0 if that row has no view.
        SidebarDefaults.scrollOffset = linearLayoutManager.findViewByPosition(SidebarDefaults.scrollIndex)?.top ?: 0
    }

    /** A row with rows below it opens them; any other row opens its screen or link. */
    override fun onItemClick(position: Int, navigateName: String?, bundle: Bundle?) {
        // A position outside the current rows does nothing.
        val item = sidebarAdapter.menuItems.getOrNull(position) ?: return
        val children = item.nextList
        if (!children.isNullOrEmpty()) {
            // An expanded row ignores further clicks; nothing here collapses it. For example,
            // clicking row 3 with 4 children inserts them and notifies positions 4 to 7 as new.
            if (!item.expend) {
                sidebarViewModel.expandCategoryChildren(position, sidebarAdapter.getItemViewType(position), children)
                sidebarAdapter.expandedPositions.add(position)
                SidebarAdapter.expandedPosition = position
                sidebarAdapter.notifyItemRangeInserted(position + 1, children.size)
            }
            return
        }
        // Without a navigate name nothing opens; a missing bundle falls back to the row's own
        // bundle.
        open(navigateName ?: return, bundle ?: item.bundle)
    }

    override fun onTrackEvent(event: String, category: String?, label: String?, value: String?) {
        // A null category is sent as an empty string.
        Analytics.getInstance().sendEvent(event, category.orEmpty(), label)
    }

    private fun open(navigateName: String, bundle: Bundle?) {
        val host = activity ?: return
        // The share row names an action rather than a class, so it is caught before
        // openDrawerTarget.
        if (navigateName == SHARE_APP) {
            shareApp()
            return
        }
        // The other rows name their screen's class; a screen not in the app opens nothing.
        if (!openDrawerTarget(host, navigateName, bundle)) return
        (host as? NyBaseDrawerActivity)?.closeDrawer()
    }

    /** Shares the app with a short link to the shop. */
    private fun shareApp() {
        // The request runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed; only a thrown exception hides the bar and is reported here.
        progressBar.value.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                sidebarViewModel.createShortLink(AppConfig.getOfficialShopUrl())
            } catch (e: Exception) {
                progressBar.value.visibility = View.GONE
                ErrorReporter.report(e)
            }
        }
    }

    /** Shows the back-to-top button while the rows can scroll up, unless its own scroll to the top runs. */
    private inner class BackToTopScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // While a back-to-top scroll runs, the button keeps its current state until the scroll
            // goes idle.
            if (mIsTriggerBackToTop) return
            // True whenever the list can still scroll up, meaning it is not at its top.
            val show = recyclerView.canScrollVertically(-1)
            // Alpha and visibility change together, fully shown or fully hidden.
            mBinding.scrollToTopBg.imageAlpha = if (show) 255 else 0
            mBinding.scrollToTopBg.visibility = if (show) View.VISIBLE else View.GONE
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only an idle state clears the flag, so a whole fling triggered from the button
            // counts as one scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) mIsTriggerBackToTop = false
        }
    }

    private companion object {
        /**
         * The navigate name of the share row, matched in open.
         */
        const val SHARE_APP = "ShareWithBadge"
    }
}
