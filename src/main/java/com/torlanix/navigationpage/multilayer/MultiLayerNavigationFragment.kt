/*
 * Shows the multi-layer drawer, with a primary list of first-level rows beside a content list
 * holding the selected row's layer. MultiLayerNavigationViewModel supplies the rows and the
 * selected row; the expanded set, kept only in this fragment, decides which rows of the layer show
 * their children. Primary clicks either ask for login, select a row with a layer (clearing the
 * expanded set), or open the row. Content clicks toggle rows that have children and open the
 * others. perform sends the click to analytics, opens the row through openDrawerTarget or starts
 * sharing, and closes the drawer only when something opened.
 */
package com.torlanix.navigationpage.multilayer

import analytics.Analytics
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.StringResources
import app.navigation.CustomUIDataSource
import app.navigation.CustomUIPageUseCase
import app.navigationpage.MultiLayerListGenerator
import app.navigationpage.MultiLayerContentViewModel
import app.navigationpage.MultiLayerNavigationViewModel
import app.navigationpage.MultiLayerViewModelFactory
import app.navigationpage.SidebarRefereeInfo
import app.renrovex.PromotionSPHelper
import prefs.AppPrefs
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.navigationpage.openDrawerTarget
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import kotlinx.coroutines.launch
import member.FeatureFlags
import resources.ContentDescriptionStrings
import services.ServiceLocator
import share.ShareContent
import sidebar.SidebarItem
import sidebar2.FrequentlyUsedPageDataLoader
import sidebar2.FrequentlyUsedViewModel
import sidebar2.SidebarRepo
import sidebarui.ActionPayload
import sidebarui.SidebarAction

/**
 * The multi-layer drawer, where the shop's layout settings choose it: the shop's frequently used
 * entries above the first layer of rows, and beside it the layer of the selected row; a row of
 * that layer with rows of its own opens them below it. A row without a layer opens its screen or
 * link.
 */
class MultiLayerNavigationFragment : Fragment() {

    lateinit var viewModel: MultiLayerNavigationViewModel
    lateinit var frequentlyUsedViewModel: FrequentlyUsedViewModel
    lateinit var contentViewModel: MultiLayerContentViewModel
    /**
     * Both adapters are created with the fragment, not the view, so they outlive view recreation;
     * their rows come from the observers and showLayer.
     */
    val primaryAdapter = LayerAdapter { onPrimaryClick(it) }
    val contentAdapter = LayerAdapter { onContentClick(it) }

    /** Rows of the selected layer whose own rows show below them. */
    private val expanded = mutableSetOf<SidebarItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext().applicationContext
        // The frequently used view model has its own factory; its data source gets the application
        // context.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    FrequentlyUsedViewModel(CustomUIPageUseCase(CustomUIDataSource(context))) as T
            },
        ).let { frequentlyUsedViewModel = it[FrequentlyUsedViewModel::class.java] }
        // One factory serves both view models from the same provider, so they share this
        // fragment's ViewModelStore.
        ViewModelProvider(
            this,
            MultiLayerViewModelFactory(SidebarRepo(0), PromotionSPHelper(context), AppPrefs(context), MultiLayerListGenerator(context::getString)),
        ).let {
            viewModel = it[MultiLayerNavigationViewModel::class.java]
            contentViewModel = it[MultiLayerContentViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.multi_layer_navigation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.multi_layer_primary).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = primaryAdapter
        }
        view.findViewById<RecyclerView>(R.id.multi_layer_content).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = contentAdapter
        }
        val message = view.findViewById<TextView>(R.id.multi_layer_message)
        viewModel.contentLiveData.observe(viewLifecycleOwner) { state ->
            primaryAdapter.show(state.items.map { LayerAdapter.Row(it, 0, it == state.selectedItem) })
            // The message shows only when the selected row carries a referee payload.
            message.visibility = if (referee(state.selectedItem) != null) View.VISIBLE else View.GONE
            showLayer()
        }
        // Both referee sources share this lambda, so whichever posted last sets the text; a
        // missing referee or a null name gives the no-referee text.
        val showReferee = { info: SidebarRefereeInfo ->
            val name = info.refereeInfo.refereeName
            message.text = if (info.refereeInfo.hasReferee && name != null) getString(R.string.multi_layer_referee_name, name) else getString(R.string.multi_layer_no_referee)
        }
        viewModel.refereeLiveData.observe(viewLifecycleOwner, showReferee)
        contentViewModel.refereeContentLiveData.observe(viewLifecycleOwner, showReferee)
        viewModel.shareLinkLiveData.observe(viewLifecycleOwner) { link ->
            ShareContent.Builder().apply {
                // The title is the share description formatted with the app's name.
                shareTitle = getString(StringResources.share_app_desc, getString(ContentDescriptionStrings.app_name))
                shareLink = link
            }.build().share(context)
        }
        val frequentlyUsed = view.findViewById<FrequentlyUsedView>(R.id.multi_layer_frequently_used)
        frequentlyUsedViewModel.publicPageData.observe(viewLifecycleOwner) { frequentlyUsed.show(it) }
        // Loads happen only on the first view; a recreated view reuses what the view models
        // already hold.
        if (viewModel.contentLiveData.value == null) {
            viewModel.loadSidebar()
            viewLifecycleOwner.lifecycleScope.launch { FrequentlyUsedPageDataLoader(true, frequentlyUsedViewModel).load() }
        }
    }

    /**
     * Null unless the row is a NormalItem whose action is Custom with a Referee payload.
     */
    private fun referee(item: SidebarItem?): ActionPayload.Referee? =
        ((item as? SidebarItem.NormalItem)?.action as? SidebarAction.Custom<*>)?.payload as? ActionPayload.Referee

    /** The selected row's layer, each open row's rows below it. */
    private fun showLayer() {
        // When nothing is selected, or the selection is not a NormalItem, the layer is empty.
        val selected = viewModel.contentLiveData.value?.selectedItem as? SidebarItem.NormalItem
        // Depth-first flatten: each row is followed by its children one level deeper when it is in
        // the expanded set. For example, children X (with X1 and X2) and Y, with X expanded, give
        // (X,0,true), (X1,1,false), (X2,1,false), (Y,0,false).
        fun rows(items: List<SidebarItem>, depth: Int): List<LayerAdapter.Row> = items.flatMap {
            val open = it in expanded
            listOf(LayerAdapter.Row(it, depth, open)) +
                if (open) rows((it as SidebarItem.NormalItem).content.children, depth + 1) else emptyList()
        }
        contentAdapter.show(rows(selected?.content?.children.orEmpty(), 0))
    }

    private fun onPrimaryClick(item: SidebarItem) {
        val row = item as? SidebarItem.NormalItem ?: return
        val referee = referee(row)
        when {
            // Checked first: a non-null login-required value from the content view model overrides
            // the referee's own flag, and a logged-out user is sent to login instead of selecting
            // the row.
            referee != null && (contentViewModel.loginRequiredLiveData.value ?: referee.isRequireLogin) && !FeatureFlags.isLoggedIn() -> ServiceLocator.LoginManager().startLogin(requireContext())
            referee != null || row.content.children.isNotEmpty() -> {
                // Selecting a row starts its layer with everything collapsed.
                expanded.clear()
                viewModel.selectItem(row)
            }
            else -> perform(row)
        }
    }

    private fun onContentClick(item: SidebarItem) {
        val row = item as? SidebarItem.NormalItem ?: return
        // A leaf in the layer opens directly; a row with children only toggles.
        if (row.content.children.isEmpty()) {
            perform(row)
            return
        }
        // remove returns false when the row was absent, so one line toggles it open or closed.
        if (!expanded.remove(row)) expanded.add(row)
        showLayer()
    }

    private fun perform(row: SidebarItem.NormalItem) {
        val host = activity ?: return
        Analytics.getInstance().sendEvent("click", row.analyticsInfo.category, row.analyticsInfo.label)
        // Only the Internal and Link branches can report opened; Custom always gives false, so the
        // drawer stays open for sharing and referee payloads.
        val opened = when (val action = row.action) {
            is SidebarAction.Internal -> openDrawerTarget(host, action.screen, bundleOf(*action.args.toList().toTypedArray()))
            is SidebarAction.Link -> openDrawerTarget(host, action.target.url(), null)
            is SidebarAction.Custom<*> -> {
                // The share link comes back through shareLinkLiveData, which onViewCreated turns
                // into a share sheet.
                if (action.payload == ActionPayload.ShareApp) viewModel.createShareLink(AppConfig.getOfficialShopUrl())
                false
            }
        }
        // The drawer closes only when something opened and the host is a drawer activity.
        if (opened) (host as? NyBaseDrawerActivity)?.closeDrawer()
    }

    /** The rows of one layer: section titles in bold, the selected or open row highlighted. */
    class LayerAdapter(private val onClick: (SidebarItem) -> Unit) : RecyclerView.Adapter<LayerAdapter.Holder>() {
        /**
         * depth sets the indent; highlighted means selected in the primary list and open in the
         * layer.
         */
        data class Row(val item: SidebarItem, val depth: Int, val highlighted: Boolean)

        var rows: List<Row> = emptyList()
            private set

        /**
         * Each call replaces all rows and redraws the whole list.
         */
        fun show(rows: List<Row>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.sidebar_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            val title = holder.itemView.findViewById<TextView>(R.id.sidebar_item_title)
            title.text = when (val item = row.item) {
                is SidebarItem.NormalItem -> item.sidebarTitle
                is SidebarItem.SectionItem -> item.sidebarTitle
            }
            // Section titles and highlighted rows are bold; everything else is normal weight.
            title.setTypeface(null, if (row.item is SidebarItem.SectionItem || row.highlighted) Typeface.BOLD else Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.sidebar_item_badge).text =
                if ((row.item as? SidebarItem.NormalItem)?.content?.children.isNullOrEmpty()) "" else if (row.highlighted) "−" else "+"
            // Only depth-0 highlighted rows get the white background; it is set to transparent
            // otherwise, which also clears it on recycled holders.
            holder.itemView.setBackgroundColor(if (row.highlighted && row.depth == 0) Color.WHITE else Color.TRANSPARENT)
            val density = holder.itemView.resources.displayMetrics.density
            // The start indent is 16dp plus 16dp per level; for example, depth 2 at density 3
            // gives 48dp, or 144px. Top and bottom padding are set to zero.
            holder.itemView.setPaddingRelative(((16 + 16 * row.depth) * density).toInt(), 0, holder.itemView.paddingEnd, 0)
            // Section rows get a null listener, which clears any listener left on a recycled
            // holder.
            holder.itemView.setOnClickListener(if (row.item is SidebarItem.NormalItem) View.OnClickListener { onClick(row.item) } else null)
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
