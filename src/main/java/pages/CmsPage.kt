/*
 * Adapter that turns CMS block models into rows. getItemViewType maps each model class to a kind
 * and packs a column count into the low two digits. onCreateViewHolder unpacks that and builds the
 * view tree, mostly in code, for the matching holder. Binding hands the raw item to the holder.
 * Attach, detach and recycle events reach holders implementing ProductCardLifecycle or Releasable.
 * Countdown holders are collected as created so tick can refresh them.
 */
package pages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.m_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.cms.holder.BarcodeScannerViewModel
import app.cms.holder.CarouselContainerViewHolder
import app.cms.holder.CarouselViewHolder
import app.cms.holder.CenterColumnsAltViewHolder
import app.cms.holder.CenterColumnsViewHolder
import app.cms.holder.CmsBannerViewHolder
import app.cms.holder.CmsTimerViewHolder
import app.cms.holder.CmsViewHolder
import app.cms.holder.ColumnsXyViewHolder
import app.cms.holder.ImageBannerViewHolder
import app.cms.holder.LinkHost
import app.cms.holder.LiveBuyViewHolder
import app.cms.holder.MemberCardComposeViewHolder
import app.cms.holder.ProductAViewHolder
import app.cms.holder.ProductCardLifecycle
import app.cms.holder.ProductCardListViewHolder
import app.cms.holder.ProductCardViewHolder
import app.cms.holder.ProductCardViewHolder2
import app.cms.holder.RecommendProductContent
import app.cms.holder.Releasable
import app.cms.holder.TitleViewHolder
import app.cms.item.CmsComposeItem
import app.cms.item.CmsLiveBuyItem
import app.cms.item.CmsProductBItem
import app.cms.item.CmsTimerItem
import app.cms.model.CmsBannerItem
import app.cms.model.CmsBlogItem
import app.cms.model.CmsProductCardListItem
import app.cms.model.ProductAItem
import app.cms.model.ProductCItem
import app.cms.model.RecommendProductState
import app.compose.ComposeUtils
import app.handlers.LayoutResources
import app.livebuy.LiveBuyView
import app.productcard.view.ProductCardView
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import com.torlanix.ui.SquareImageView
import data.BannerPagerData
import data.CarouselCmsData
import data.CenterColumnsAltData
import data.CenterColumnsData
import data.ColumnsXyData
import data.ImageBannerData
import data.LinkItemData
import data.TitleData
import ui.pages.BannerClickActions

/**
 * The blocks of a CMS page, a row each (a card each for product blocks, two or three of a row's
 * [SPAN_COUNT] spans): banners of pictures in columns, carousels, titles, links, countdowns,
 * product cards, recommended products, the live buy page, blog articles and the member card. Taps
 * go to [actions]; product cards show the products of [viewModelStoreOwner]'s card store.
 */
class CmsPage(
    private val actions: BannerClickActions,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What a tap on a CMS picture does. */
    interface BannerClickHandler {
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    /**
     * Replacing the list redraws every row through notifyDataSetChanged; there is no diffing, so
     * one changed block rebinds the whole page.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One listener, built from actions, is shared by all product card holders.
     */
    private val productClickListener = BannerClickActions.CmsProductClickListener(actions)
    /**
     * Every timer holder this adapter creates, in creation order; the set keeps a holder from
     * being added twice.
     */
    private val timers = LinkedHashSet<CmsTimerViewHolder>()

    override fun getItemCount(): Int = items.size

    /**
     * The view type is kind * 100, plus a column count for column-based banners: a CmsBannerItem
     * with three materials gives 2 * 100 + 3 = 203. Unlisted item classes throw, so a new block
     * needs a case here, a kind constant and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is TitleData -> TITLE * 100
        is CmsBannerItem -> BANNER * 100 + columns(item.banner)
        is ImageBannerData -> IMAGE_BANNER * 100 + 1
        is CenterColumnsData -> CENTER_COLUMNS * 100 + columns(item.banner)
        is CenterColumnsAltData -> CENTER_COLUMNS_ALT * 100 + columns(item.banner)
        is ColumnsXyData -> COLUMNS_XY * 100 + columns(item.banner)
        is CarouselCmsData -> CAROUSEL * 100
        is BannerPagerData -> CAROUSEL_CONTAINER * 100
        is LinkItemData -> LINK_ITEMS * 100
        is CmsTimerItem -> TIMER * 100
        is ProductAItem -> PRODUCT_A * 100
        is CmsProductBItem -> PRODUCT_B * 100
        is ProductCItem -> PRODUCT_C * 100
        is RecommendProductState -> RECOMMEND * 100
        is CmsLiveBuyItem -> LIVE_BUY * 100
        is CmsBlogItem -> BLOG * 100
        is CmsComposeItem -> MEMBER_CARD * 100
        is CmsProductCardListItem -> PRODUCT_CARD_LIST * 100
        else -> throw IllegalArgumentException("No CMS block for $item")
    }

    /** How many of a grid's [SPAN_COUNT] spans the row at position takes: half for a Product A or B card, a third for a C card. */
    fun spanSize(position: Int): Int = when (items.getOrNull(position)) {
        is ProductAItem, is CmsProductBItem -> SPAN_COUNT / 2
        is ProductCItem -> SPAN_COUNT / 3
        else -> SPAN_COUNT
    }

    /**
     * Reverses getItemViewType's packing: 203 / 100 = 2 selects BANNER, and 203 % 100 = 3 is the
     * column count given to CmsColumnsView. Kinds packed with no columns get 0, which only the
     * column-based branches read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val columns = viewType % 100
        return when (viewType / 100) {
            // Rows built in code get MATCH width and WRAP height layout params so the RecyclerView
            // lays them out full width.
            TITLE -> TitleViewHolder(CmsTitleView(context).apply { layoutParams = RecyclerView.LayoutParams(MATCH, WRAP) })
            // frame makes the columns view the FrameLayout's only child, which is why the holder
            // can fetch it back with getChildAt(0).
            BANNER -> CmsBannerViewHolder(frame(CmsColumnsView(context, columns))).also {
                it.columnsView = (it.itemView as ViewGroup).getChildAt(0) as CmsColumnsView
                it.listener = actions
            }
            // Always one column, and the columns view's first child is cast to CmsImageView, so a
            // one-column CmsColumnsView must start with an image view.
            IMAGE_BANNER -> ImageBannerViewHolder(frame(CmsColumnsView(context, 1))).also {
                it.columns = (it.itemView as ViewGroup).getChildAt(0) as CmsColumnsView
                it.image = it.columns.getChildAt(0) as CmsImageView
                it.clickHandler = actions
            }
            // Same framing as BANNER; the centered and XY variants differ only in holder type and
            // in the column count their item gives.
            CENTER_COLUMNS -> CenterColumnsViewHolder(frame(CmsColumnsView(context, columns))).also {
                it.columns = (it.itemView as ViewGroup).getChildAt(0) as CmsColumnsView
                it.clickHandler = actions
            }
            CENTER_COLUMNS_ALT -> CenterColumnsAltViewHolder(frame(CmsColumnsView(context, columns))).also {
                it.columns = (it.itemView as ViewGroup).getChildAt(0) as CmsColumnsView
                it.clickHandler = actions
            }
            COLUMNS_XY -> ColumnsXyViewHolder(frame(CmsColumnsView(context, columns))).also {
                it.columns = (it.itemView as ViewGroup).getChildAt(0) as CmsColumnsView
                it.clickHandler = actions
            }
            CAROUSEL -> carousel(context)
            CAROUSEL_CONTAINER -> carouselContainer(context)
            // Link items are one TextView: m_2.a(this, 10f) gives the horizontal padding, vertical
            // padding is half that, and the same value is added as line spacing.
            LINK_ITEMS -> LinkHost(TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH, WRAP)
                val padding = m_2.a(this, 10f)
                setPadding(padding, padding / 2, padding, padding / 2)
                setLineSpacing(padding.toFloat(), 1f)
            })
            // Each timer holder is recorded in timers when it is created, which makes it reachable
            // by tick.
            TIMER -> CmsTimerViewHolder(inflate(parent, LayoutResources.cms_timer)).also { timers += it }
            // Product holders share productClickListener and get the store and lifecycle owners as
            // given to the adapter, null included.
            PRODUCT_A -> ProductAViewHolder(ProductCardView(context), productClickListener, viewModelStoreOwner, lifecycleOwner)
            PRODUCT_B -> ProductCardViewHolder(ProductCardView(context), productClickListener, viewModelStoreOwner, lifecycleOwner)
            PRODUCT_C -> ProductCardViewHolder2(ProductCardView(context), productClickListener, viewModelStoreOwner, lifecycleOwner)
            RECOMMEND -> RecommendProductViewHolder(ComposeView(context).apply { layoutParams = RecyclerView.LayoutParams(MATCH, WRAP) })
            LIVE_BUY -> LiveBuyViewHolder(LiveBuyView(context).apply { layoutParams = RecyclerView.LayoutParams(MATCH, WRAP) })
            // Blog rows are inflated and handled by the holder type BarcodeScannerViewModel, which
            // also takes actions.
            BLOG -> BarcodeScannerViewModel(inflate(parent, LayoutResources.cms_blog_item), actions)
            MEMBER_CARD -> MemberCardComposeViewHolder(inflate(parent, LayoutResources.cms_member_card))
            PRODUCT_CARD_LIST -> ProductCardListViewHolder(RecyclerView(context).apply { layoutParams = RecyclerView.LayoutParams(MATCH, WRAP) }, lifecycleOwner)
            else -> throw IllegalArgumentException("No CMS block of view type $viewType")
        }
    }

    /**
     * The cast assumes every holder built above is a CmsViewHolder. The item at position is passed
     * as is, so the holder for a type must accept that item's class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CmsViewHolder<Any?>).bind(items[position])
    }

    /**
     * Holders implementing ProductCardLifecycle are attached here and detached in
     * onViewDetachedFromWindow, so their work follows what is on screen; other holders ignore both
     * events.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ProductCardLifecycle)?.attach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ProductCardLifecycle)?.detach()
    }

    /**
     * Lets Releasable holders free what they hold before they are bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? Releasable)?.release()
    }

    /** Counts the countdowns on the page down to now. */
    fun tick(now: Long) = timers.forEach { it.updateCountdown(now, false) }

    /**
     * A banner's columns are its material count, or 1 when the banner or its list is null. The
     * count is kept in 1..99 so it never spills into the kind digits: 0 materials gives 1, 120
     * gives 99.
     */
    private fun columns(banner: CmsBanner?): Int = (banner?.cmsBannerMaterial?.size ?: 1).coerceIn(1, 99)

    /**
     * Stacks the auto-scrolling pager, its indicator and a row of two square images. The images
     * split the width equally through zero width and weight 1. The holder gets direct references
     * to each part.
     */
    private fun carousel(context: Context): CarouselViewHolder {
        val pager = InfiniteAutoScrollViewPager(context)
        val indicator = OverflowIndicator(context)
        val first = SquareImageView(context)
        val second = SquareImageView(context)
        val fixed = LinearLayout(context).apply {
            addView(first, LinearLayout.LayoutParams(0, WRAP, 1f))
            addView(second, LinearLayout.LayoutParams(0, WRAP, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(MATCH, WRAP)
            addView(pager, LinearLayout.LayoutParams(MATCH, WRAP))
            addView(indicator, LinearLayout.LayoutParams(MATCH, WRAP))
            addView(fixed, LinearLayout.LayoutParams(MATCH, WRAP))
        }
        return CarouselViewHolder(root).also {
            it.carouselPager = pager
            it.indicator = indicator
            it.firstImage = first
            it.secondImage = second
            it.clickHandler = actions
        }
    }

    /**
     * Pager and indicator sit in a column inside a ConstraintLayout, which is then framed; the
     * holder keeps the ConstraintLayout as container.
     */
    private fun carouselContainer(context: Context): CarouselContainerViewHolder {
        val pager = InfiniteAutoScrollViewPager(context)
        val indicator = OverflowIndicator(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(MATCH, WRAP))
            addView(indicator, LinearLayout.LayoutParams(MATCH, WRAP))
        }
        val container = ConstraintLayout(context).apply { addView(column, ConstraintLayout.LayoutParams(MATCH, WRAP)) }
        return CarouselContainerViewHolder(frame(container)).also {
            it.carouselPager = pager
            it.indicator = indicator
            it.container = container
            it.clickHandler = actions
        }
    }

    private fun frame(content: View): FrameLayout = FrameLayout(content.context).apply {
        layoutParams = RecyclerView.LayoutParams(MATCH, WRAP)
        addView(content, FrameLayout.LayoutParams(MATCH, WRAP))
    }

    /**
     * attachToRoot is false: the RecyclerView adds the view itself, while parent still supplies
     * layout params for the inflated root.
     */
    private fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /** The recommended products block, drawn with Compose. */
    private class RecommendProductViewHolder(private val view: ComposeView) : CmsViewHolder<RecommendProductState>(view) {
        // Each bind builds a fresh RecommendProductContent and replaces the Compose content, so
        // the block shows the latest state.
        override fun bind(data: RecommendProductState) {
            val content = RecommendProductContent(data)
            ComposeUtils.setContent(view) { content.Content() }
        }
    }

    /**
     * SPAN_COUNT 6 divides by both 2 and 3, giving the halves and thirds of spanSize. Kind
     * constants only need to be distinct, since they matter only through the view type encoding.
     */
    companion object {
        const val SPAN_COUNT = 6
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
        private const val TITLE = 1
        private const val BANNER = 2
        private const val IMAGE_BANNER = 3
        private const val CENTER_COLUMNS = 4
        private const val CENTER_COLUMNS_ALT = 5
        private const val COLUMNS_XY = 6
        private const val CAROUSEL = 7
        private const val CAROUSEL_CONTAINER = 8
        private const val LINK_ITEMS = 9
        private const val TIMER = 10
        private const val PRODUCT_A = 11
        private const val RECOMMEND = 12
        private const val LIVE_BUY = 13
        private const val BLOG = 14
        private const val MEMBER_CARD = 15
        private const val PRODUCT_CARD_LIST = 16
        private const val PRODUCT_B = 17
        private const val PRODUCT_C = 18
    }
}
