/*
 * Runs the product page. onCreate reads the route arguments, wires the toolbar, buttons and error
 * observers, adds the first screen and starts loadSalePage. loadSalePage fetches the sale page
 * with its extra, third-party, recommendation, gift and bundle data, binds them to the first
 * screen and, if attached, the second, and sets up the bottom buttons. goToSecondPage adds the
 * second screen later and binds it from the same fields, which are the state both screens share. A
 * failed load goes through onLoadFailed to a retry dialog while hasRetried is false, and to
 * salePageInfoError after that.
 */
package com.torlanix.product

import app.selrinor.MultiActionClickListener
import addtocart.AddToCartRepository
import addtocart.SkuAvailabilityChecker
import app.login.password.ResetPasswordDialogClickListener
import android.content.Intent
import android.os.Bundle
import app.helper.ShoppingCartCountHelper
import android.provider.CalendarContract
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.menu.ProductShareMenuItem
import app.menu.ShareListener
import app.ui.AnalyticsManager
import app.product.firstscreen.model.ComposeData
import app.product.firstscreen.model.ComposeItem
import app.product.firstscreen.model.SalePageBundleItem
import app.product.firstscreen.model.SalePageBundleProduct
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.product.firstscreen.EvreZoFragment
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.product.secondscreen.JaldaBexViewModel
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import com.torlanix.ui.ProductBottomButton
import app.prefs.RetailStorePrefs
import app.productcard.ProductCardRepository
import cardaction.ProductCardCallbacks
import member.FeatureFlags
import productcard.ProductCardRepo
import salepageinfo.SkuInfoResult
import f4.LinkParams
import f4.LinkRequest
import f4.LinkResolver
import java.io.IOException
import kotlinx.coroutines.launch
import n5.ImageLoader
import product.sku.view.FunctionObserver
import recommend.ui.RecommendProductStore
import recommend.ui.RecommendUiSetting
import recommendproduct.RecommendProductsResult
import salepage.SalePageStatus
import shoppingcart.AddToCartMode
import vn.ECouponLinkFactory
import vn.ECouponLinkType

/**
 * The product page of a sale page: its first screen (pictures, prices, promotions, delivery and
 * payment, size table, staff board, smart tags, recommendation A) and second screen (description,
 * videos, smart tag links, recommendation B), the cart's item count, add to cart and buy now
 * through the SKU sheet, add to calendar for a sale that starts later, and share.
 */
class ProductPageActivity : AppCompatActivity(), ProductScreenHost, ProductPageNavigator {
    /**
     * Zero until known. A hidden sale page's route gives a code instead, kept in salePageCode, and
     * its id then comes from the loaded page.
     */
    var salePageId = 0
    var salePageCode: String? = null
    var salePageKind: SalePageKindDef? = null
    var pageSource: String? = null
    var salePageWrapper: SalePageWrapper? = null
    var salePageExtra: Android_salePage_extraQuery.SalePageExtra? = null
    var brireDex: SalePageBrireDex? = null
    /**
     * Set only through updateSalePageStatus, which also redraws the bottom buttons.
     */
    var salePageStatus: SalePageStatus? = null
        private set
    /**
     * One dialog instance serves both the page load and the calendar event; loadSalePage dismisses
     * it in its finally block.
     */
    val loadingDialog = ProductPageLoadingDialog()
    /**
     * Read by onLoadFailed: while false a failure offers the retry dialog, and once true it goes
     * to salePageInfoError.
     */
    var hasRetried = false
    lateinit var overlayView: View

    /** Errors loading the sale page, shown by their display code. */
    val salePageInfoError = MutableLiveData<OnSalePageInfoError>()

    /** Errors loading a bundle's sale pages, shown with their return code. */
    val bundleInfoError = MutableLiveData<OnBundleSalePageInfoError>()

    /** Whether the bottom bar of buttons shows; the second screen keeps its content above it. */
    val bottomBarVisible = MutableLiveData<Boolean>()

    /**
     * Looked up by tag each time rather than stored, so it finds a fragment the manager restored
     * after recreation, or null when none is attached.
     */
    val firstScreenFragment: EvreZoFragment?
        get() = supportFragmentManager.findFragmentByTag(FIRST_SCREEN) as? EvreZoFragment
    val secondScreenFragment: JaldaBexFragment?
        get() = supportFragmentManager.findFragmentByTag(SECOND_SCREEN) as? JaldaBexFragment

    private val repo = SalePageRepo()
    private lateinit var args: ProductPageActivityArgs
    private lateinit var toolbarController: ToolbarController
    private lateinit var customImage: ImageView
    private var recommendationB: ComposeItem? = null
    /**
     * Starts empty and stays empty if its fetch fails, so both screens can always be bound with
     * it.
     */
    private var thirdParty = SalePageThirdPartyInfo()

    /** The page's recommended cards by sale page id (recommendation A's, then B's), and their repository. */
    internal val cardItems by lazy { SalePageItemsAdapter(this) }
    internal val cardRepo by lazy { ProductCardRepo(this, cardItems) }

    /** A recommended card's cart button, once the card added its product: the add is reported under its recommendation. */
    private val recommendCallbacks = ProductCardCallbacks(onAddToCart = { _, product -> lifecycleScope.launch { trackCardAddToCart(product.salePageId) } })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_product_page)
        // The arguments come from the launching intent's extras, and everything below reads them.
        args = ProductPageActivityArgs.fromBundle(IntentExtrasProvider(this).invoke())
        salePageKind = SalePageKindDef.from(args.salePageKindDef)
        pageSource = args.pageSource
        // A hidden sale page's identifier is kept as text. Any other identifier must parse as an
        // int, and anything else, such as "12a" or null, gives 0.
        if (salePageKind == SalePageKindDef.Hidden) salePageCode = args.salePageId else salePageId = args.salePageId?.toIntOrNull() ?: 0
        // Passed to the toolbar below; onFirstScreenScrolled sets its alpha from the first
        // screen's scroll.
        customImage = ImageView(this).apply { setOnClickListener(MultiActionClickListener(this@ProductPageActivity, 3)) }
        toolbarController = ToolbarController(this, findViewById<Toolbar>(CmsResourceIds.product_page_toolbar), customImage) { finish() }
        overlayView = findViewById(CmsResourceIds.product_page_overlay)
        findViewById<Button>(CmsResourceIds.product_page_calendar).setOnClickListener { createOnSaleCalendarEvent() }
        // Errors are posted as LiveData values, so the dialogs they open wait until this activity
        // is at least started.
        salePageInfoError.observe(this, FunctionObserver(PageRequestHandler(this)))
        bundleInfoError.observe(this, FunctionObserver(ShowBundleErrorLambda(this)))
        // The badge follows the shared cart count for as long as this activity's lifecycle lasts.
        ShoppingCartCountHelper.shoppingCartCount.observe(this) { onCountChanged(it) }
        // After recreation the fragment manager has already restored the first screen under its
        // tag, and adding it again would stack a second copy. commitNow attaches it at once, so
        // loadSalePage can find it and bind it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(CmsResourceIds.product_page_content, EvreZoFragment().also { it.productPageNavigator = this }, FIRST_SCREEN)
                .commitNow()
        }
        toolbarController.applyThemeColors()
        // Runs on every creation, recreation included, and is cancelled with the lifecycle scope
        // when the activity is destroyed.
        lifecycleScope.launch { loadSalePage(true) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbarController.themedViews = ProductShareMenuItem(
            this,
            menu,
            object : ShareListener {
                override fun onShare() = showShareDialog()
            },
        )
        return true
    }

    /**
     * Loads the sale page and what the page shows with it, then shows it. A failure offers one
     * retry; after that its display code shows.
     */
    suspend fun loadSalePage(showLoading: Boolean) {
        // With false the load shows no dialog, but the finally block still dismisses it.
        if (showLoading) loadingDialog.show(supportFragmentManager, "")
        try {
            val wrapper = repo.getSalePage(args.salePageId.orEmpty())
            salePageWrapper = wrapper
            salePageId = wrapper.salePageId
            salePageKind = wrapper.kindDef
            if (salePageKind == SalePageKindDef.Hidden) salePageCode = wrapper.hiddenCode
            // Only a sale page that is not hidden is recorded with NorvaBexFragment.
            if (salePageKind != SalePageKindDef.Hidden) NorvaBexFragment.record(this, salePageId)
            // The extra, third-party info, recommendations and gifts are each optional. A failure
            // in any of them becomes null, an empty default or an empty list, and the page still
            // shows.
            salePageExtra = runCatching { repo.getSalePageExtra(salePageId) }.getOrNull()
            brireDex = repo.brireDexOf(salePageExtra)
            thirdParty = runCatching { repo.getThirdPartyInfo(salePageId) }.getOrDefault(SalePageThirdPartyInfo())
            // Null when recommendation A is off, when its fetch fails, or when it has no products.
            val recommendationA = loadRecommendation(StringResources.product_recommendation_a_title) {
                ProductPageRecommendARepo(this).run { if (recommendationAEnabled.value) getRecommendProducts(wrapper) else null }
            }
            // Recommendation B loads after the page: its row waits on the second screen meanwhile.
            val recommendB = ProductPageRecommendBRepo(this)
            // When disabled, recommendationB stays null, the second screen is bound without it,
            // and no later load starts.
            recommendationB = if (recommendB.recommendationBEnabled.value) {
                ComposeItem(false, ComposeData(getString(StringResources.product_recommendation_b_title), emptyList(), RecommendUiSetting(), RecommendProductTrackingInfo()))
                    .apply { loading = true }
            } else {
                null
            }
            // Both card lists are replaced, not appended to, so a reload does not duplicate cards.
            // B's list is empty here because its placeholder has no items.
            cardItems.ninthKey.run { clear(); addAll(recommendationA?.data?.items.orEmpty()) }
            cardItems.secondKey.run { clear(); addAll(recommendationB?.data?.items.orEmpty()) }
            cardItems.hasChanges = FeatureFlags.isLoggedIn()
            // Rebuilt after both lists change, so the lookup by sale page id matches them.
            cardItems.rebuildItemMap()
            toolbarController.bindImage(ImageLoader(this), wrapper.mainImageList.firstOrNull()?.PicUrl)
            val gifts = runCatching { repo.getSalePageMainInfo(salePageId)?.salePageGiftList }.getOrNull().orEmpty().filterNotNull()
            // Bundle data is fetched only for a bundle sale page. A refusal gives null and shows
            // its error, and the rest of the page still binds.
            val bundle = if (wrapper.isSalePageBundle) loadBundle(wrapper) else null
            // The safe calls skip a screen that is not attached. goToSecondPage binds a second
            // screen added later from these same fields.
            firstScreenFragment?.bind(wrapper, salePageExtra, thirdParty, recommendationA, gifts, bundle)
            secondScreenFragment?.bind(wrapper, thirdParty, recommendationB)
            // Runs as its own coroutine, so setUpBottomButtons and the restricted check do not
            // wait for recommendation B.
            if (recommendationB != null) lifecycleScope.launch { loadRecommendationB(recommendB, wrapper) }
            setUpBottomButtons(wrapper)
            SalePageStatusLambda(this).invoke(salePageExtra?.addOnsProducts.orEmpty())
            // Skipped once restrictedState is true; otherwise the dialog's trailing callback
            // finishes the activity.
            if (wrapper.isRestricted && RestrictedProductDialog.restrictedState.value != true) {
                // A restricted product stays covered until the user says they are an adult.
                overlayView.visibility = View.VISIBLE
                RestrictedProductDialog.show(this, ProductPageRefreshClickListener(this)) { _, _ -> finish() }
            }
        } catch (e: DisplayCodeException) {
            onLoadFailed(e.displayCode)
        } catch (e: IOException) {
            onLoadFailed(null)
        } finally {
            loadingDialog.dismiss()
        }
    }

    private fun onLoadFailed(displayCode: String?) {
        // After a retry the dialog is skipped, and the error is posted for its observer.
        if (hasRetried) {
            salePageInfoError.value = OnSalePageInfoError(displayCode)
            return
        }
        // The dialog cannot be cancelled, so the user must pick retry or cancel, each handled by
        // its click listener.
        AlertDialog.Builder(this)
            .setMessage(StringResources.salepage_load_failed)
            .setPositiveButton(StringResources.retry, ProductPageShowDialogClickListener(this))
            .setNegativeButton(StringResources.cancel, ResetPasswordDialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    /** The row of a bundle sale page's sale pages; null, with its error shown, when the shop refuses them. */
    private suspend fun loadBundle(wrapper: SalePageWrapper): SalePageBundleItem? = try {
        // The repository takes a continuation directly, and suspendCoroutineUninterceptedOrReturn
        // passes it this coroutine's. The call either returns the list at once or suspends until
        // the repository resumes it. An exception resumed through that continuation is thrown here
        // and reaches the catch clauses below.
        @Suppress("UNCHECKED_CAST")
        val items = suspendCoroutineUninterceptedOrReturn<Any?> {
            repo.fetchSalePageBundleInfo(wrapper.salePageId.toLong(), AppConfig.getShopId().toLong(), it)
        } as List<SalePageBundleProduct>
        SalePageBundleItem(wrapper.salePageId.toString(), null, wrapper.isShareToBuy, items)
    } catch (e: BundleApiErrorException) {
        bundleInfoError.value = OnBundleSalePageInfoError(e.returnCode)
        null
    } catch (e: IOException) {
        bundleInfoError.value = OnBundleSalePageInfoError(null)
        null
    }

    /** A recommendation's products, kept for their cards; null when it is off or has none. */
    /** Recommendation B's products (none when it failed), for the second screen (JaldaBexViewModel). */
    private suspend fun loadRecommendationB(repo: ProductPageRecommendBRepo, wrapper: SalePageWrapper) {
        // A failure or a null result becomes an empty result, so recommendProductsLoaded is always
        // posted, even with no products.
        val result = runCatching { repo.getRecommendProducts(wrapper) }.getOrNull() ?: RecommendProductsResult()
        val store = ViewModelProvider(this)[RecommendProductStore::class.java]
        // Products are keyed by sale page id in the shared store, and a later product with the
        // same id replaces the earlier one.
        result.products.forEach { store.products[it.salePageId] = it }
        // Fills recommendation B's card list, which loadSalePage cleared, then rebuilds the
        // lookup.
        cardItems.secondKey.run { clear(); addAll(result.products) }
        cardItems.rebuildItemMap()
        // ViewModelProvider(this) gives the activity-scoped instance, the same one every caller in
        // this activity receives. The state is set before the LiveData value is posted, so an
        // observer reading both finds them in agreement.
        ViewModelProvider(this)[JaldaBexViewModel::class.java].apply {
            state.recommendProducts = result
            recommendProductsLoaded.value = result
        }
    }

    private suspend fun loadRecommendation(title: Int, fetch: suspend () -> RecommendProductsResult?): ComposeItem? {
        // An empty product list counts as a failure: a result with 0 products returns null, so no
        // row is made.
        val result = runCatching { fetch() }.getOrNull()?.takeIf { it.products.isNotEmpty() } ?: return null
        val store = ViewModelProvider(this)[RecommendProductStore::class.java]
        result.products.forEach { store.products[it.salePageId] = it }
        // Only rows built here carry recommendCallbacks; B's placeholder is built without them.
        return ComposeItem(true, ComposeData(getString(title), result.products, RecommendUiSetting(), result.trackingInfo, recommendCallbacks))
    }

    /** Reports a recommended card's add to cart with its sale page as the shop has it now (none: not reported). */
    private suspend fun trackCardAddToCart(salePageId: Int) {
        val page = runCatching { cardRepo.getProductInfo(salePageId) }.getOrNull() ?: return
        if (page != SalePageWrapper.EMPTY) cardRepo.trackAddToCart(salePageId, page)
    }

    /** Shows the bottom buttons the sale page's status allows. */
    fun updateSalePageStatus(status: SalePageStatus) {
        salePageStatus = status
        val addToCart = findViewById<Button>(CmsResourceIds.product_page_add_to_cart)
        val buyNow = findViewById<Button>(CmsResourceIds.product_page_buy_now)
        val calendar = findViewById<Button>(CmsResourceIds.product_page_calendar)
        // A case-insensitive match; a null wrapper or action type gives false.
        val backInStock = salePageWrapper?.soldOutActionType.equals("BackInStockAlert", true)
        // Add to cart is usable for a normal sale, and for a sold-out one only when it offers a
        // back-in-stock alert. For example, SoldOut with "backinstockalert" enables the button
        // with the alert label.
        addToCart.isEnabled = status == SalePageStatus.Normal || (status == SalePageStatus.SoldOut && backInStock)
        addToCart.setText(
            when (status) {
                SalePageStatus.Normal -> StringResources.btn_label_sku_addtocart
                SalePageStatus.SoldOut -> if (backInStock) StringResources.btn_back_in_stock_alert else StringResources.btn_label_soldout
                SalePageStatus.NoStart -> StringResources.btn_label_selling_not_start
                SalePageStatus.IsClosed, SalePageStatus.UnListing, SalePageStatus.UnableToBuy -> StringResources.salepage_not_available
            },
        )
        // Buy now shows only for a normal sale, and the calendar button only before the sale
        // starts. Otherwise each is GONE and takes no space.
        buyNow.visibility = if (status == SalePageStatus.Normal) View.VISIBLE else View.GONE
        calendar.visibility = if (status == SalePageStatus.NoStart) View.VISIBLE else View.GONE
        val theme = AnalyticsManager.getInstance()
        if (addToCart.isEnabled) theme.setSecondaryButtonStyle(addToCart) else theme.setDisabledButtonStyle(addToCart)
        theme.setPrimaryButtonStyle(buyNow)
        theme.setPrimaryButtonStyle(calendar)
        bottomBarVisible.value = true
    }

    /**
     * The bottom buttons' add to cart and buy now, as their presenters decide from the loaded sale
     * page: its promotions, and those the visitor may join. A regular order's product, and any
     * product of a shop with PX's quick checkout, always opens the SKU sheet, where the period is
     * chosen or the quick order starts.
     */
    private suspend fun setUpBottomButtons(wrapper: SalePageWrapper) {
        val cards = ProductCardRepository(repo)
        // The SKU info takes the page's suggested price as its original price. If the fetch fails,
        // a result with false, no entries and null is used instead, so the buttons are still set
        // up.
        val skuInfo = runCatching { cards.getSalePageSkuInfo(wrapper.salePageId.toString()).copy(originalPrice = wrapper.suggestPrice) }
            .getOrDefault(SkuInfoResult(false, emptyList(), null))
        val joinable = cards.getAvailablePromotionList().map(SkuAvailabilityChecker::idOf)
        val bottomBar = findViewById<ProductBottomButton>(CmsResourceIds.product_page_bottom_bar)
        val quickCheckout = "QuickCheckout" in RetailStorePrefs.getInstance(this).pxServices
        // The listener is null when there are no period days (null or empty) and no quick
        // checkout. Otherwise a tap opens the SKU sheet, in buy-now mode for an immediate tap.
        bottomBar.bottomButtonListener = if (brireDex?.periodDays.isNullOrEmpty() && !quickCheckout) {
            null
        } else {
            ProductBottomButton.BottomButtonListener { immediate -> openSkuSheet(if (immediate) AddToCartMode.BuyNow else AddToCartMode.AddToCart) }
        }
        bottomBar.setUp(ProductPageCartActions(this), AddToCartRepository(wrapper, brireDex, joinable, skuInfo, true))
    }

    /** Opens the SKU sheet to add to the cart or buy now; a restricted product asks first. */
    fun openSkuSheet(mode: AddToCartMode) {
        salePageWrapper ?: return
        // Until restrictedState is true, a restricted product shows the confirm dialog instead of
        // the sheet, here with no callback that closes the page.
        if (salePageWrapper?.isRestricted == true && RestrictedProductDialog.restrictedState.value != true) {
            RestrictedProductDialog.show(this, ProductPageRefreshClickListener(this))
            return
        }
        SkuBottomSheetDialogFragment.newInstance(mode).show(supportFragmentManager, SKU_SHEET)
    }

    /** Adds the sale's start to the user's calendar, with the sale page's link. */
    fun createOnSaleCalendarEvent() {
        // Does nothing before a page has loaded; this method does not dismiss the loading dialog
        // it shows.
        val wrapper = salePageWrapper ?: return
        loadingDialog.show(supportFragmentManager, "")
        lifecycleScope.launch { OnSaleCalendarEventCoroutine(true, this@ProductPageActivity, wrapper, CALENDAR_SOURCE).invokeSuspend() }
    }

    /** Opens the calendar (action EDIT) on a new event: the sale of wrapper starting, with link. */
    fun launchAction(action: String, wrapper: SalePageWrapper, sourceTag: String, link: String) {
        // The event lasts CALENDAR_EVENT_MILLIS, one hour, from the sale's start; for example, a
        // start at 1,000,000 ms ends at 4,600,000 ms.
        val intent = Intent(action)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, getString(StringResources.salepage_calendar_title, wrapper.title))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, wrapper.sellingStartDateTime)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, wrapper.sellingStartDateTime + CALENDAR_EVENT_MILLIS)
            .putExtra(CalendarContract.Events.DESCRIPTION, link)
            .putExtra(EXTRA_SOURCE_TAG, sourceTag)
        startActivity(intent)
    }

    /** Shares the sale page's short link, with its title, through the apps that send text. */
    fun showShareDialog() {
        val wrapper = salePageWrapper ?: return
        lifecycleScope.launch {
            // A hidden page is shared by its code and any other by its numeric id; for example, id
            // 123 becomes "123".
            val id = if (salePageKind == SalePageKindDef.Hidden) salePageCode.orEmpty() else salePageId.toString()
            val link = LinkResolver.resolve(
                LinkRequest(ECouponLinkFactory().create(ECouponLinkType.SalePage, id, "", 0), null, LinkParams("share", pageSource, wrapper.title)),
            )
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, wrapper.title)
                .putExtra(Intent.EXTRA_TEXT, "${wrapper.title} $link")
            startActivity(Intent.createChooser(send, getString(StringResources.menu_share)))
        }
    }

    /** Shows a loading failure's display code; the page closes when it is read. */
    fun showErrorCode(displayCode: String?) {
        showErrorMessage(displayCode, getString(StringResources.salepage_error_message))
    }

    fun showErrorMessage(displayCode: String?, message: String) {
        // A null or empty code shows the message alone, and code 123 gives "message (123)". The
        // dialog cannot be cancelled, so only its OK button closes it.
        AlertDialog.Builder(this)
            .setMessage(if (displayCode.isNullOrEmpty()) message else "$message ($displayCode)")
            .setPositiveButton(StringResources.ok, ResetPasswordDialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    override fun onCountChanged(count: Int?) {
        val badge = findViewById<TextView>(CmsResourceIds.product_page_cart_count)
        // A null count shows an empty badge, and the badge hides for null, zero or negative
        // counts.
        badge.text = count?.toString().orEmpty()
        badge.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
    }

    override fun goToSecondPage() {
        // Only one second screen is ever added; a repeat call does nothing.
        if (secondScreenFragment != null) return
        val fragment = JaldaBexFragment()
        supportFragmentManager.beginTransaction()
            .add(CmsResourceIds.product_page_content, fragment, SECOND_SCREEN)
            .addToBackStack(SECOND_SCREEN)
            .commit()
        // Runs the commit at once so the fragment is attached before it is bound. If the page has
        // not loaded yet, the bind here is skipped, and loadSalePage binds the attached screen
        // later.
        supportFragmentManager.executePendingTransactions()
        salePageWrapper?.let { fragment.bind(it, thirdParty, recommendationB) }
    }

    /** Shows the product's picture in the toolbar once the list has scrolled past the pictures. */
    override fun onFirstScreenScrolled() {
        val offset = firstScreenFragment?.recyclerView?.scrollOffset ?: 0
        // The picture appears all at once when the scroll passes half the screen width; on a
        // 1080-pixel screen, that is past 540 pixels.
        customImage.imageAlpha = if (offset > resources.displayMetrics.widthPixels / 2) 255 else 0
    }

    companion object {
        /**
         * The fragment manager keys the screens and the sheet by these tags, and the two screen
         * getters find their fragments through them.
         */
        private const val FIRST_SCREEN = "first_screen"
        private const val SECOND_SCREEN = "second_screen"
        private const val SKU_SHEET = "sku_sheet"
        private const val CALENDAR_SOURCE = "product_page"
        const val EXTRA_SOURCE_TAG = "sourceTag"

        /** How long the calendar event of a sale's start lasts. */
        private const val CALENDAR_EVENT_MILLIS = 60 * 60 * 1000L
    }
}
