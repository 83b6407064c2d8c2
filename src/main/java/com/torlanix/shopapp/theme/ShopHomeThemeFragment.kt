/*
 * Shows the theme home in a RecyclerView. onViewCreated finds the list and starts the base class's
 * loadHome, and the base class later calls showHome with the built rows. showHome puts the rows
 * into a fresh Adapter. When the template has an info module and the app provides one, it also
 * adds that module's recommendation fragment, once. The Adapter maps each row class to a view type
 * and builds its views in code. Every holder gets this fragment as its LayoutCallback, so link
 * taps come back to onLinkClick.
 */
package com.torlanix.shopapp.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.promotion.PromotionFlipperViewHolder
import app.module.AppModules
import app.module.info.InfoModuleProvider
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shopapp.home.ShopHomeData
import com.torlanix.layout.LayoutHolders
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.BannerFlipper
import homeitems.ComponentRowItem
import homeitems.HeaderItem
import homeitems.HomeItem
import homeitems.PromotionItem
import io.reactivex.Flowable
import linking.LinkOpener
import routing.RouteDeepLinkResolver

/**
 * The shop's theme home (route ShopHomeThemeFragment): the rows of its home template, and below
 * them the info module's recommendations (the fragment the info module's provider names).
 */
class ShopHomeThemeFragment : AbsShopHomeDataDroidFragmentV2() {
    /**
     * Set in onViewCreated before any load starts. showHome needs it, and the base class calls
     * showHome only while a view exists.
     */
    lateinit var list: RecyclerView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_home_theme, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list must exist before loadHome, since showHome assigns its adapter.
        list = view.findViewById<RecyclerView>(R.id.theme_home_list).apply { layoutManager = LinearLayoutManager(context) }
        // Each new view starts a new load. Earlier subscriptions stay alive until onDestroy.
        loadHome()
    }

    /**
     * Used by the base class's home load. A response without Data gives an empty ShopHomeData
     * rather than an error.
     */
    override fun getShopHomeDataFlowable(): Flowable<ShopHomeData> =
        TorlaNixApiClient.instance.shopHomeService.getShopHome(AppConfig.getShopId()).map { it.Data ?: ShopHomeData() }

    override fun showHome(rows: List<HomeItem>, hasInfoModule: Boolean) {
        // A new adapter each time replaces all rows at once; there is no diffing against the old
        // rows.
        list.adapter = Adapter(rows)
        // A null provider means the app has no info module, and then no recommendations are added.
        val provider = AppModules.find(InfoModuleProvider::class.java)
        // The findFragmentById check keeps a second load, or a restored child, from adding the
        // recommendations twice.
        if (hasInfoModule && provider != null && childFragmentManager.findFragmentById(R.id.theme_home_info) == null) {
            // The fragment class comes by name from the provider and is built through the child
            // manager's FragmentFactory with the app's class loader.
            val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, provider.getRecommendFragmentName())
            childFragmentManager.beginTransaction().replace(R.id.theme_home_info, fragment).commit()
        }
    }

    /** A link into the app opens its screen; any other link opens where links open. */
    override fun onLinkClick(url: String?) {
        // Without an attached activity the tap is ignored.
        val activity = activity ?: return
        // The elvis falls through to LinkOpener whenever the resolver, or its execute, yields
        // null.
        RouteDeepLinkResolver().resolve(url)?.execute(activity) ?: LinkOpener.open(url, activity)
    }

    private inner class Adapter(private val rows: List<HomeItem>) : RecyclerView.Adapter<LayoutHolders.BaseViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * Any row class not listed, such as the hot-sale ranking row, becomes RANKING.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is PromotionItem -> FLIPPER
            is ComponentRowItem -> PICTURE
            is HeaderItem -> HEADER
            else -> RANKING
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutHolders.BaseViewHolder {
            val context = parent.context
            // The fragment is passed to every holder as its LayoutCallback.
            val callback = this@ShopHomeThemeFragment
            val holder = when (viewType) {
                // The flipper holder also needs the activity and its flipper set after it is
                // built.
                FLIPPER -> BannerFlipper(context).let { flipper ->
                    PromotionFlipperViewHolder(flipper, callback).also {
                        it.activity = requireActivity()
                        it.flipper = flipper
                    }
                }
                // A picture row is a vertical title text over an image that keeps its aspect ratio
                // and is at least 120 pixels tall.
                PICTURE -> LayoutHolders.ComponentViewHolder(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        addView(TextView(context).apply { setPadding(24, 8, 24, 0) })
                        addView(ImageView(context).apply { adjustViewBounds = true; minimumHeight = 120 })
                    },
                    callback,
                )
                HEADER -> LayoutHolders.HeaderViewHolder(TextView(context).apply { setPadding(24, 24, 24, 8); textSize = 16f }, callback)
                else -> LayoutHolders.RankingViewHolder(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, callback)
            }
            // Views made in code have no layout params. Here each row fills the list's width and
            // wraps its height.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return holder
        }

        /**
         * bind gets both the row and its position.
         */
        override fun onBindViewHolder(holder: LayoutHolders.BaseViewHolder, position: Int) = holder.bind(rows[position], position)
    }

    /**
     * View type ids for getItemViewType; they only need to differ from each other.
     */
    private companion object {
        const val FLIPPER = 0
        const val RANKING = 1
        const val PICTURE = 2
        const val HEADER = 3
    }
}
