/*
 * Runs a tag page. refresh() resets paging, fetches the related tags and the first page, and
 * starts the A recommendations in parallel. loadMore() asks for the next page while nextPage is
 * nonzero and no load is running. The page loaders are given this view model and post their lists
 * through pageEvent. pageObserver is attached forever at construction and removed in onCleared; it
 * copies each list's product rows into productItems and fetches the B recommendations once, after
 * the last page. nextPage and isLoadingMore are shared with those loaders and together gate every
 * load.
 */
package app.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.category.CategoryTitle
import com.torlanix.graphql.api.Android_smartTagDataQuery
import dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.launch
import link.LinkUseCase
import livedata.ActionLiveData
import productcard.ProductCardItem
import productcardrepository.ProductCardRepositoryImpl
import recommend.ui.RecommendProductStore
import salepagefilter.PromotionSalePageFilter
import sort.SortOption
import tagcategoryitem.RecommendAItem
import tagcategoryitem.RecommendBWrapper
import tagcategoryitem.TagCategoryItem
import tagcategoryitem.TagCategoryListItem

/** What a tag page's list is rebuilt from: its rows (items) and its first recommendations (recommendA; null keeps them). */
data class DialogEvent(val items: List<TagCategoryListItem>, val recommendA: RecommendAItem?)

/**
 * A tag page's data: the products carrying its tags a page at a time in the order picked, the
 * tags related to them, the products recommended among them (A) and after the last (B), the view
 * picked, and the short link that shares the page.
 */
class TagCategoryViewModel(tags: ArrayList<String>, val repository: ProductCardRepositoryImpl) : ViewModel() {
    val tagIds: List<String> = tags

    /** The next page to load; 0 once the last is shown. */
    var nextPage = 0
    /**
     * Set when a page load starts; while it is set, loadMore() does nothing and the B
     * recommendations wait.
     */
    var isLoadingMore = false

    /** The page's card store, where the cards find their products. */
    var productStore = RecommendProductStore()

    private val loading = MutableLiveData(false)
    val linkLiveData = ActionLiveData<String?>()
    private val order = MutableLiveData(SortOption.Default)
    val sortTitle: LiveData<CategoryTitle> = order
    /**
     * The lazy holders are created on first access; init touches pageEvent, so it always exists
     * before any load.
     */
    val pageEvent = lazy { ActionLiveData<DialogEvent>() }
    val loadingEvent = lazy { ActionLiveData<Boolean>() }
    /**
     * Created as MutableLiveData and cast back to it wherever it is written.
     */
    val productItems: Lazy<LiveData<List<TagCategoryItem>>> = lazy { MutableLiveData<List<TagCategoryItem>>() }
    val recommendAItemLiveData: Lazy<LiveData<RecommendAItem?>> = lazy { MutableLiveData<RecommendAItem?>() }
    val recommendB = MutableLiveData<RecommendBWrapper?>()
    val relatedTags = MutableLiveData<List<Android_smartTagDataQuery.Tag>>()
    val isEmpty = MutableLiveData<Boolean>()
    val layoutFilter = MutableLiveData<PromotionSalePageFilter?>()

    /** Told when the cards are to show their products' state again (the page came back). */
    val cardRefresh = ActionLiveData<Boolean>()

    /** Keeps the products shown from each new list, and asks for the last recommendations once the last page shows. */
    private val pageObserver = Observer<DialogEvent> { event ->
        val products = event.items.filterIsInstance<TagCategoryItem>()
        (productItems.value as MutableLiveData<List<TagCategoryItem>>).value = products
        isEmpty.value = products.isEmpty()
        // nextPage is also 0 during refresh, but isLoadingMore is set then, so this fires only
        // after a last page has arrived with products and before any B recommendations have
        // loaded.
        if (nextPage == 0 && !isLoadingMore && products.isNotEmpty() && recommendB.value == null) loadRecommendB()
    }

    init {
        pageEvent.value.observeForever(pageObserver)
    }

    /**
     * observeForever has no lifecycle, so without this removal the observer would keep running
     * after the view model is cleared.
     */
    override fun onCleared() = pageEvent.value.removeObserver(pageObserver)

    fun loadingLiveData() = loading

    fun currentSort(): SortOption = order.value ?: SortOption.Default

    fun state(): SortOption = currentSort()

    fun toProductCardItems(info: Android_smartTagDataQuery.ProductInfo?): List<ProductCardItem> = repository.responseMapper.toProductCardItems(info)

    fun updateProducts(products: List<ProductCardItem>) = productStore.updateProducts(products)

    /** Shows the page: its first page and recommendations, or, for a new view of it, what it showed. */
    fun start() {
        // With no list yet, this is a first start and loads from scratch; otherwise the shown
        // products and the A recommendation are sent again as a new event.
        val shown = productItems.value.value ?: return refresh()
        val init = InitItems(shown, recommendAItemLiveData.value.value)
        pageEvent.value.setValue(DialogEvent(init.tagCategoryItems, init.recommendAItem))
    }

    /** The first page again (with the related tags) and the recommendations. */
    fun refresh() {
        nextPage = 0
        // The emptied list, the cleared B recommendations and the set flags keep the observer and
        // loadMore() quiet until the first page comes in.
        repository.clearCache()
        (productItems.value as MutableLiveData<List<TagCategoryItem>>).value = emptyList()
        recommendB.value = null
        loading.value = true
        isLoadingMore = true
        viewModelScope.launch {
            // Tags are requested with page 0 and PAGE_SIZE in the current order; a failed request
            // shows no related tags.
            relatedTags.value = runCatching { repository.fetchSmartTagData(tagIds, currentSort().orderType, 0, PAGE_SIZE) }.getOrNull()?.smartTag?.tags.orEmpty()
            LoadRangeCoroutine(true, this@TagCategoryViewModel).run()
            // loading clears only when the first page load returns, not when the recommendations
            // do.
            loading.value = false
        }
        viewModelScope.launch { RecommendProductsCoroutine(true, this@TagCategoryViewModel).run() }
    }

    /** The next page after those shown, unless the last is shown or one is on its way. */
    fun loadMore() {
        if (nextPage == 0 || isLoadingMore) return
        isLoadingMore = true
        viewModelScope.launch { LoadRangeCoroutine(true, this@TagCategoryViewModel).run() }
    }

    /** After a page failed: that page again (the first, when none showed). */
    fun retry() = if (productItems.value.value.isNullOrEmpty()) refresh() else loadMore()

    /** The products again from the first page, in order. */
    fun sort(order: SortOption) {
        // The new order is set first, because refresh() reads it through currentSort().
        this.order.value = order
        refresh()
    }

    private fun loadRecommendB() = viewModelScope.launch {
        // A failure or null result stops here and leaves recommendB null, so the next qualifying
        // list tries again.
        val result = runCatching { repository.recommendSource.fetchRecommendProducts(tagIds, "TagCategoryB") }.getOrNull() ?: return@launch
        updateProducts(result.products)
        recommendB.value = RecommendBWrapper(result)
    }

    /** Makes the short link of params; [linkLiveData] tells it. */
    fun createDynamicLink(params: DynamicLinkParameters) {
        viewModelScope.launch { CreateLinkCoroutine(true, this@TagCategoryViewModel, LinkUseCase(params)).run() }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
