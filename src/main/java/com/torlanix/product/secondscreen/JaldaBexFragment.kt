/*
 * Builds the product page's second screen as a RecyclerView of typed rows plus a zoom button.
 * onViewCreated wires the list, the click listeners (each given this fragment) and two LiveData
 * observers. bind stores the sale page's id, title and zoom picture on the fragment and rebuilds
 * the rows in a fixed order. Recommendation B arrives through the activity-scoped
 * JaldaBexViewModel, and bind posts any value that already loaded again, so the observer applies
 * it to the new rows.
 */
package com.torlanix.product.secondscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.FragmentChangeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.product.firstscreen.ComposeContainerViewHolder
import app.product.firstscreen.TitleViewHolder
import app.product.firstscreen.model.ComposeItem
import app.product.firstscreen.model.TitleItem
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.SalePageThirdPartyInfo
import image.ImageUrlHelper
import jaldabex.ProductAdapter
import jaldabex.ProductDetailObserver
import jaldabex.RelatedItemClickListener
import jaldabex.RelatedProductClickListener
import jaldabex.SmartTagClickListener
import jaldabex.ZoomClickListener
import linking.LinkOpener
import productitem.RelatedProductItem
import productitem.RelatedProductType
import productitem.SmartTagItem
import productitem.VideoItem
import productviews.HtmlItem
import productviews.HtmlViewHolder

/**
 * The product page's second screen: the sale page's HTML description, its videos, its smart tags'
 * links and products and recommendation B, with a button that opens the product's picture full size.
 */
class JaldaBexFragment : ActionBarFragment() {
    /**
     * Public fields for the listeners that receive this fragment; onViewCreated sets
     * contentContainer and bind sets the other three.
     */
    @JvmField var contentContainer: View? = null
    @JvmField var salePageId = 0
    @JvmField var pageTitle: String? = null
    /**
     * The first main picture made into a full image URL by ImageUrlHelper; null when there are no
     * pictures or the first has no PicUrl.
     */
    @JvmField var zoomImageUrl: String? = null

    /**
     * Video, smart-tag and related-product rows share one link layout but bind through different
     * holders.
     */
    val adapter = ProductAdapter().apply {
        register(HtmlItem::class.java, HtmlViewHolder::class.java, LayoutResources.viewholder_product_html)
        register(TitleItem::class.java, TitleViewHolder::class.java, LayoutResources.viewholder_product_options_bar_title)
        register(VideoItem::class.java, VideoViewHolder::class.java, LayoutResources.viewholder_product_link)
        register(SmartTagItem::class.java, SmartTagLinkViewHolder::class.java, LayoutResources.viewholder_product_link)
        register(RelatedProductItem::class.java, RelatedProductViewHolder::class.java, LayoutResources.viewholder_product_link)
        register(ComposeItem::class.java, ComposeContainerViewHolder::class.java, LayoutResources.viewholder_compose_container)
    }

    /** Recommendation B's state, and what redraws the rows once it changed (FragmentChangeObserver). */
    val viewModel: JaldaBexViewModel by lazy { ViewModelProvider(requireActivity())[JaldaBexViewModel::class.java] }
    /**
     * Wraps this same adapter, so refresh redraws every row of the list.
     */
    val detailPresenter = JaldaBexDetailPresenter(adapter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.fragment_product_second_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contentContainer = view.findViewById(CmsResourceIds.product_second_screen_content)
        val list = view.findViewById<RecyclerView>(CmsResourceIds.product_second_screen_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.viewModelStoreOwner = requireActivity()
        // The adapter gets the activity as its view model owner and the view's lifecycle, not the
        // fragment's, as its lifecycle owner.
        adapter.lifecycleOwner = viewLifecycleOwner
        adapter.setOnItemClickListener(VideoItem::class.java, RelatedItemClickListener(this))
        adapter.setOnItemClickListener(SmartTagItem::class.java, SmartTagClickListener(this))
        adapter.setOnItemClickListener(RelatedProductItem::class.java, RelatedProductClickListener(this))
        view.findViewById<View>(CmsResourceIds.product_second_screen_zoom).setOnClickListener(ZoomClickListener(this, requireActivity()))
        (activity as? ProductPageActivity)?.bottomBarVisible?.observe(viewLifecycleOwner, ProductDetailObserver(this))
        // Recommendation B loads after the page: its row (loading until then) shows its products, or goes when it has none.
        viewModel.recommendProductsLoaded.observe(viewLifecycleOwner, FragmentChangeObserver(this, 1))
    }

    /** Shows the sale page's description, videos, smart tags and recommendation B. */
    fun bind(wrapper: SalePageWrapper, thirdParty: SalePageThirdPartyInfo, recommendationB: ComposeItem?) {
        // Needs the fragment attached, for getString and for requireActivity in viewModel's lazy
        // setup.
        salePageId = wrapper.salePageId
        pageTitle = wrapper.title
        zoomImageUrl = wrapper.mainImageList.firstOrNull()?.PicUrl?.let(ImageUrlHelper::toImageUrl)
        // HtmlItem carries no data, so the description is handed to the adapter instead.
        adapter.htmlContent = wrapper.description
        val items = ArrayList<Any>()
        items += HtmlItem()
        // Each optional section adds its title row only when it has entries; missing URLs, titles
        // and names become empty strings.
        if (wrapper.videoList.isNotEmpty()) {
            items += TitleItem(getString(StringResources.product_videos_title))
            wrapper.videoList.forEach { items += VideoItem(it.Url.orEmpty(), it.Title.orEmpty()) }
        }
        val tags = thirdParty.smartTagInfo?.tags.orEmpty()
        if (tags.isNotEmpty()) {
            items += TitleItem(getString(StringResources.product_smart_tags_title))
            tags.forEach { items += SmartTagItem(it.url.orEmpty(), it.name.orEmpty()) }
        }
        val tagProducts = thirdParty.smartTagInfo?.products.orEmpty()
        if (tagProducts.isNotEmpty()) {
            items += TitleItem(getString(StringResources.product_smart_tag_products_title))
            tagProducts.forEach { items += RelatedProductItem(RelatedProductType.SmartTag, it) }
        }
        recommendationB?.let { items += it }
        // Rows are replaced before the value is posted again below. Setting a LiveData value, even
        // the same one, dispatches it again to active observers. setValue also requires the main
        // thread, so bind must run there.
        adapter.setItems(items)
        // Recommendation B that loaded before this screen showed fills its row at once.
        viewModel.recommendProductsLoaded.value?.let { viewModel.recommendProductsLoaded.value = it }
    }

    companion object {
        @JvmField
        val TAG: String = "JaldaBexFragment"

        /** Opens url, a page of the product titled title, as the app opens links. */
        @JvmStatic
        fun openLink(fragment: JaldaBexFragment, url: String, title: String?) {
            // Needs the fragment attached, since requireContext throws otherwise.
            LinkOpener.open(url, fragment.requireContext())
        }
    }
}
