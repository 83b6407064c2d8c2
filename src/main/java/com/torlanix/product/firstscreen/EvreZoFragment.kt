/*
 * Builds the product page's first screen as one RecyclerView list of typed rows. The adapter ties
 * each row class to a view holder and layout when the fragment is constructed. onViewCreated
 * attaches the adapter to the list and sets click listeners, most of which receive this fragment
 * and read its public fields. bind fills those fields from the sale page and rebuilds the whole
 * row list in a fixed order, with applicableActivities supplying the promotion, gift and coupon
 * rows.
 */
package com.torlanix.product.firstscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiServiceLocator
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.product.activity.ApplicableActivityNavigator
import app.product.firstscreen.AddOnsViewHolder
import app.product.firstscreen.ComposeContainerViewHolder
import app.product.firstscreen.OptionalTitleViewHolder
import app.product.firstscreen.ProductBrandViewHolder
import app.product.firstscreen.ProductStaffBoardViewHolder
import app.product.firstscreen.SeeAllViewHolder
import app.product.firstscreen.SmartTagViewHolder
import app.product.firstscreen.TitleViewHolder
import app.product.firstscreen.model.ApplicableActivityItem
import app.product.firstscreen.model.AddOnsItem
import app.product.firstscreen.model.ComposeItem
import app.product.firstscreen.model.OptionalTitleItem
import app.product.firstscreen.model.ProductBrandItem
import app.product.firstscreen.model.SalePageBundleItem
import app.product.firstscreen.model.SmartTagItem
import app.product.firstscreen.model.StaffBoardItem
import app.product.firstscreen.model.TitleItem
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.product.BaseProductAdapter
import com.torlanix.product.DescendingComparator
import com.torlanix.product.LoginMainFragment
import com.torlanix.product.ProductPageNavigator
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.SalePageBundleConfigLambda
import com.torlanix.product.SalePageThirdPartyInfo
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import coupontypes.CardSwitchItemModel
import evrezo.listeners.AddOnsProductConverter
import evrezo.listeners.DeliveryPaymentClickListener
import evrezo.listeners.EvreZoSectionListener
import evrezo.listeners.FirstScreenActivityCallback
import evrezo.listeners.ProductPageChangeListener
import evrezo.listeners.ProductRecyclerScrollForwarder
import evrezo.listeners.ProductRecyclerScrollListener
import evrezo.listeners.ProductSaleTrackingListener
import evrezo.listeners.ProductShareListener
import evrezo.listeners.SpecChartUpdateListener
import app.productcard.ProductCardEntity
import com.torlanix.base.config.SoldOutActionType
import java.math.BigDecimal
import kotlinx.coroutines.launch
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames
import media.ProductImage
import member.MemberProfile
import sections.CartViewModel
import sections.LoginHintItem
import sections.PageChangeItem

/**
 * The product page's first screen: the sale page's pictures, title and prices, sign-in hint,
 * promotions and coupons, delivery and payment, size table, staff board, smart tags,
 * recommendation A and the way to the second screen.
 */
class EvreZoFragment : Fragment() {
    @JvmField var dialogFragment: NyBottomSheetDialogFragment? = null
    /**
     * bind sets this together with salePageId, isLoggedIn and specChartViewData; until bind runs
     * they hold null, 0 or false.
     */
    @JvmField var salePageWrapper: SalePageWrapper? = null
    @JvmField var productPageNavigator: ProductPageNavigator? = null
    /**
     * Created in onViewCreated, together with loginMainFragment, so both are null before the view
     * exists.
     */
    @JvmField var salePageBundleConfigLambda: SalePageBundleConfigLambda? = null
    @JvmField var isLoggedIn = false
    @JvmField var salePageId = 0
    @JvmField var specChartViewData: SpecChartData? = null
    @JvmField var loginMainFragment: LoginMainFragment? = null

    /**
     * Built with the fragment, before any view exists, so bind can fill it before onViewCreated.
     * Several row types share the options-bar title layout or the Compose container layout.
     */
    val adapter = BaseProductAdapter().apply {
        register(ProductPagerItem::class.java, ProductPagerViewHolder::class.java, LayoutResources.viewholder_product_pager)
        register(ProductInfoItem::class.java, ProductInfoViewHolder::class.java, LayoutResources.viewholder_product_info)
        register(LoginHintItem::class.java, LoginHintViewHolder::class.java, LayoutResources.viewholder_product_login_hint)
        register(TitleItem::class.java, TitleViewHolder::class.java, LayoutResources.viewholder_product_options_bar_title)
        register(ProductApplicableActivityDetailModel::class.java, ApplicableActivityRowViewHolder::class.java, LayoutResources.viewholder_product_activity)
        register(ApplicableActivityItem::class.java, SeeAllViewHolder::class.java, LayoutResources.viewholder_product_see_all)
        register(CartViewModel::class.java, DeliveryPaymentViewHolder::class.java, LayoutResources.viewholder_product_delivery)
        register(OptionalTitleItem::class.java, OptionalTitleViewHolder::class.java, LayoutResources.viewholder_product_options_bar_title)
        register(ProductBrandItem::class.java, ProductBrandViewHolder::class.java, LayoutResources.viewholder_product_options_bar_title)
        register(StaffBoardItem::class.java, ProductStaffBoardViewHolder::class.java, LayoutResources.viewholder_product_staff_board)
        register(SmartTagItem::class.java, SmartTagViewHolder::class.java, LayoutResources.viewholder_product_smart_tag)
        register(ComposeItem::class.java, ComposeContainerViewHolder::class.java, LayoutResources.viewholder_compose_container)
        register(SalePageBundleItem::class.java, SalePageBundleViewHolder::class.java, LayoutResources.viewholder_compose_container)
        register(AddOnsItem::class.java, AddOnsViewHolder::class.java, LayoutResources.viewholder_compose_container)
        register(PageChangeItem::class.java, PageChangeViewHolder::class.java, LayoutResources.viewholder_product_page_change)
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: ProductRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.fragment_product_first_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(CmsResourceIds.product_first_screen_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The activity is the adapter's ViewModelStoreOwner, so view models obtained through it
        // live as long as the activity, not this fragment.
        adapter.viewModelStoreOwner = requireActivity()
        recyclerView.addOnScrollChangedListener(ProductRecyclerScrollListener())
        recyclerView.addOnScrollChangedListener(ProductRecyclerScrollForwarder(this))
        salePageBundleConfigLambda = SalePageBundleConfigLambda(requireContext())
        loginMainFragment = LoginMainFragment(requireContext())
        // Click listeners are keyed by row class, matching the register calls above.
        adapter.setOnItemClickListener(CartViewModel::class.java, DeliveryPaymentClickListener(this))
        adapter.setOnItemClickListener(LoginHintItem::class.java, ProductSaleTrackingListener(this))
        adapter.setOnItemClickListener(PageChangeItem::class.java, ProductPageChangeListener(this))
        adapter.setOnItemClickListener(OptionalTitleItem::class.java, SpecChartUpdateListener(this))
        // A brand row opens the brand category route with the row's brandId in its extras; a brand
        // that came without an id carries 0, set in bind.
        adapter.setOnItemClickListener(
            ProductBrandItem::class.java,
            adapters.OnItemClickListener { _, brand ->
                RouterHelper.build(RouteNames.routingProductBrandCategoryFragment).also { it.extras = bundleOf("brandId" to brand.brandId) }.navigate(requireContext(), null)
            },
        )
        adapter.setOnItemClickListener(
            ProductApplicableActivityDetailModel::class.java,
            adapters.OnItemClickListener { _, activity -> ApplicableActivityNavigator.routeApplicableActivity(activity, requireContext()) },
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is asked for again each time the screen comes back.
        refreshCartCount()
    }

    /** Asks the cart's item count and tells the host. */
    fun refreshCartCount() {
        val callback = FirstScreenActivityCallback(this)
        // The request runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed; calling this with no view throws, because viewLifecycleOwner needs one.
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error, a null body or null data all make getOrNull give null, so the host
            // is not told and nothing is retried.
            runCatching { ApiServiceLocator.getShoppingCartItemCount(AppConfig.getShopId()).body()?.data }
                .getOrNull()?.let { callback.invoke(it) }
        }
    }

    /** Shows the sale page with its extras, a bundle's sale pages, staff board and smart tags, and recommendation A. */
    fun bind(
        wrapper: SalePageWrapper,
        extra: Android_salePage_extraQuery.SalePageExtra?,
        thirdParty: SalePageThirdPartyInfo,
        recommendationA: ComposeItem?,
        gifts: List<Android_salePageQuery.SalePageGiftList>,
        bundle: SalePageBundleItem? = null,
    ) {
        // bind needs the fragment attached, for requireContext and getString, but not its view,
        // since it only touches the adapter.
        salePageWrapper = wrapper
        salePageId = wrapper.salePageId
        // A member token that is not empty counts as signed in; otherwise the sign-in hint row is
        // added below.
        isLoggedIn = MemberProfile(requireContext()).token.isNotEmpty()
        // Null when the sale page has no spec chart, which also leaves out the size-table title
        // row.
        specChartViewData = wrapper.specChart?.let { SpecChartData(it.Title, it.Link, it.Content) }
        // Rows are added in display order; setItems at the end replaces the whole list, so calling
        // bind again rebuilds every row.
        val items = ArrayList<Any>()
        // Pictures with no PicUrl are dropped, so the pager can count fewer pictures than
        // mainImageList holds.
        items += ProductPagerItem(wrapper.mainImageList.mapNotNull { it.PicUrl }.map(::ProductImage), EvreZoSectionListener(this))
        // Missing prices become zero. The label is the first promotionInfoList entry's label, or
        // the first promotion's title when that label is null or the list is empty. The promotion
        // price is the smallest non-null SKU price, so [120.0, null, 99.5] gives 99.5; it stays
        // null when there is none.
        items += ProductInfoItem(
            wrapper.title,
            wrapper.minPrice ?: BigDecimal.ZERO,
            wrapper.maxPrice ?: BigDecimal.ZERO,
            wrapper.suggestPrice ?: BigDecimal.ZERO,
            extra?.promotionInfoList?.firstOrNull()?.label ?: extra?.promotions?.firstOrNull()?.title,
            extra?.promotionSkuPriceList.orEmpty().mapNotNull { it?.price }.minOrNull()?.let(BigDecimal::valueOf),
            wrapper.tags.orEmpty(),
        )
        // One row per non-null brand tag, in order; a missing id becomes 0 and a missing name
        // becomes an empty string.
        extra?.productBrandTags.orEmpty().filterNotNull().forEach { items += ProductBrandItem(it.brandId ?: 0, it.name.orEmpty()) }
        bundle?.takeIf { it.items.isNotEmpty() }?.let { items += it }
        if (!isLoggedIn) items += LoginHintItem(true)
        // With 7 activities the list gets a title row, the first 5 rows, then a see-all row that
        // carries the count 7 and the full list. With 3 activities the see-all row still follows,
        // carrying 3.
        val activities = applicableActivities(extra, gifts)
        if (activities.isNotEmpty()) {
            items += TitleItem(getString(StringResources.product_activities_title))
            items.addAll(activities.take(MAX_ACTIVITY_ROWS))
            items += ApplicableActivityItem(activities.size, activities)
        }
        // Each non-null add-on becomes an AddOnsProduct with 0 for a missing id or price. It gets
        // a zero second price, both flags false and the back-in-stock sold-out action. The
        // converter then turns it into a ProductCardEntity.
        val addOns = extra?.addOnsProducts.orEmpty().filterNotNull().map {
            val product = AddOnsProduct(it.salePageId ?: 0, it.title.orEmpty(), it.picUrl.orEmpty(), BigDecimal.valueOf(it.price ?: 0.0), BigDecimal.ZERO, false, false, SoldOutActionType.BACK_IN_STOCK_ALERT)
            AddOnsProductConverter().apply(product) as ProductCardEntity
        }
        // The add-ons row is keyed by the sale page id as a Long and is left out when there are no
        // add-ons.
        if (addOns.isNotEmpty()) items += AddOnsItem(wrapper.salePageId.toLong(), getString(StringResources.product_add_ons_title), addOns)
        items += CartViewModel(getString(StringResources.product_delivery_summary))
        // The size table's title row needs specChartViewData, which its click listener reads from
        // this fragment.
        specChartViewData?.let { items += OptionalTitleItem(it.title) }
        if (thirdParty.staffBoardRelatedWorks.isNotEmpty()) {
            items += StaffBoardItem(thirdParty.staffBoardRelatedWorks, getString(StringResources.product_staff_board_title), ProductShareListener(this))
        }
        // Null or empty tags add no smart-tag row.
        thirdParty.smartTagInfo?.tags?.takeIf { it.isNotEmpty() }?.let { items += SmartTagItem(it, it.size) }
        recommendationA?.let { items += it }
        // The page-change row is always added last, after every other section.
        items += PageChangeItem()
        adapter.setItems(items)
    }

    /** The promotions, the highest sort key first, then the gifts and the coupons, that apply to the sale page. */
    private fun applicableActivities(
        extra: Android_salePage_extraQuery.SalePageExtra?,
        gifts: List<Android_salePageQuery.SalePageGiftList>,
    ): List<ProductApplicableActivityDetailModel> {
        // Only promotions are sorted; a missing id or sort key becomes 0.
        val promotions = extra?.promotions.orEmpty().filterNotNull().map {
            ProductApplicableActivityDetailModel(
                ProductApplicableActivityDetailModel.ActivityType.Promotion,
                (it.promotionId ?: 0).toLong(),
                it.title.orEmpty(),
                sortKey = it.sortKey ?: 0,
            )
        }.sortedWith(DescendingComparator<ProductApplicableActivityDetailModel>())
        // Coupons keep their arrival order. A missing id becomes 0 and a missing discount 0.0. The
        // coupon kind comes from typeDef through CardSwitchItemModel.from.
        val coupons = extra?.eCoupons.orEmpty().filterNotNull().map {
            ProductApplicableActivityDetailModel(
                ProductApplicableActivityDetailModel.ActivityType.ECoupon,
                it.id ?: 0,
                it.name.orEmpty(),
                couponType = CardSwitchItemModel.from(it.typeDef),
                price = BigDecimal.valueOf(it.discountPrice ?: 0.0),
            )
        }
        val giftRows = gifts.map {
            ProductApplicableActivityDetailModel(ProductApplicableActivityDetailModel.ActivityType.Gift, (it.giftId ?: 0).toLong(), it.title.orEmpty())
        }
        // Concatenation fixes the group order whatever the sort keys are: sorted promotions [A,
        // B], gifts [G] and coupons [C] give A, B, G, C.
        return promotions + giftRows + coupons
    }

    private companion object {
        /** More activities than this show behind "see all". */
        const val MAX_ACTIVITY_ROWS = 5
    }
}
