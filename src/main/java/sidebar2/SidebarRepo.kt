package sidebar2

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.FeatureConfig
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.data.model.referee.IsHasRefereeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import reporting.ErrorReporter
import h0.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import network.GraphQLQueries
import rxmapping.ObservableMapping
import rxmapping.ResponseMapping
import sidebaritem.CategoryCustomItem
import navigationstate.ContentState
import util.CompositeDisposableHelper

/**
 * The repo reads and writes SidebarStatusStore directly, even when the Factory would return
 * EmptySidebarStatusStore.
 */
class SidebarRepo(i: Int) {

    /**
     * State of the sidebar's content: loading until the multi-layer drawer has its first layer.
     */
    val sidebarState = MutableStateFlow<ContentState>(ContentState.Loading)

    /**
     * The status of the sidebar.
     */
    private val sidebarStatus = SidebarStatusStore

    /**
     * Copies of the scroll statuses taken when the repo is created.
     */
    private val initialPrimaryStatus = sidebarStatus.primaryScrollStatus.copy()
    /**
     * Copied on construction, so later scrolling does not change these snapshots.
     */
    val initialSecondaryStatus = sidebarStatus.secondaryScrollStatus.copy()


    /**
     * Callback for sidebar visibility changes.
     */
    interface VisibilityCallback{
        fun onVisibilityChanged(visible:Boolean)
    }

    interface SidebarLoadCallback {
        fun onECouponDetails(ECouponDetails : ArrayList<ECouponDetail>)
        fun onRewardPointItems(RewardPointItems : ArrayList<RewardPointItem>)
        fun onComplete()
        fun onCmsAttributes(CmsAttributes : CmsSidebarInfo.Attributes)
        fun onCategories(Categories : ArrayList<Category>)
        fun onReady()
        fun onActivities(activities : ArrayList<ActivityListData>)
        fun onPromotions(promotions : ArrayList<Promotion>)
        fun onPhpCoupons(coupons : PhpCouponList)
        fun onError()
    }

    private val tracker = CompositeDisposableHelper()

    /**
     * Whether each part of the sidebar data has already been delivered.
     */
    var eCouponLoaded = false
    /**
     * Each flag stays true once set, so each part is delivered to the listener at most once per
     * repo.
     */
    var activityLoaded = false
    var promotionLoaded = false
    var cmsLoaded = false
    var categoryLoaded = false
    var couponLoaded = false
    var rewardLoaded = false
    var isPending = false

    /**
     * loadedCount counts delivered parts; notifiedCount is the loadedCount already reported, so an
     * error is raised at most once per change.
     */
    var loadedCount = 0
    var notifiedCount = 0
    var storeSectionIndex = 0

    /** Set while the drawer is built when its store section got rows. */
    var hasStoreRows = false

    /**
     * Loads the drawer's data and hands each part to listener once, on the main thread: then
     * onError if parts came in since the last notice, and onComplete at the end.
     */
    fun fetchSidebarData(listener: SidebarLoadCallback) {
        val applier = SidebarDataApplier(this, listener)
        tracker.add(
            createSidebarFlow().source.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { applier(it) }
                .subscribe(
                    Function1Consumer4(SidebarCompletionHandler(this, listener)),
                    Function1Consumer3(SidebarErrorHandler(this, listener)),
                    ListenerCompleteAction(listener),
                ),
        )
    }

    /** Whether the drawer shows the referee entry, to callback on the main thread. */
    fun fetchRefereeToggle(callback: (Boolean) -> Unit) {
        tracker.add(
            ObservableMapping.map(
                ResponseMapping.toData(GraphQLQueries.rxQuery(Android_remoteConfig_getSidebarRefereeToggleQuery(AppConfig.getShopId()))),
                RefereeEnabledMapper,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }, { ErrorReporter.report(it) }),
        )
    }

    /** Whether the member of the device guid has a referee; isRequireLogin asks for login first. */
    suspend fun fetchRefereeInfo(guid: String, isRequireLogin: Boolean): IsHasRefereeInfo =
        queryOnIo(guid, isRequireLogin) as IsHasRefereeInfo

    companion object {
        /**
         * Reads the shop id on the calling thread, then runs the network fetch on the IO
         * dispatcher.
         */
        suspend fun queryOnIo(guid: String, isRequireLogin: Boolean): Any? {
            val shopId = AppConfig.getShopId()
            return withContext(Dispatchers.IO) {
                GraphQLQueries.fetch(shopId, guid, isRequireLogin)
            }
        }

        /**
         * Builds the sidebar query for the current shop; the feature flag is read once here, not
         * per emission.
         */
        fun createSidebarFlow(): SidebarFlow {
            val featureEnabled = FeatureConfig.getInstance().isEnabled()
            val shopId = AppConfig.getShopId()
            val observable = ObservableMapping.map(
                ResponseMapping.toData(
                    GraphQLQueries.rxQuery(
                        Android_getSidebarQuery(
                            shopId, 0, "", true,
                            true, true,
                            true, featureEnabled,
                            true, true,
                            true
                        )
                    )

                ),
                SidebarDataMapper
            )
            return SidebarFlow(SidebarFlowSource(observable))
        }
    }

    suspend fun loadCategoryCustomList(
        ids: Int
    ): ArrayList<CategoryCustomItem>? {
        // The ids are passed as a string through k_2.a_2.b before being sent.
        val r = GraphQLQueries.query(Android_getCategoryRecommendBrandQuery(
            AppConfig.getShopId(), k_2.a_2.b(ids.toString())
        ))

        // Return null when there is no response data.
        val data = r?.data as Android_getCategoryRecommendBrandQuery.Data? ?: return null

        // Map each template with a title to an item of title, picture url and link.
        val customList: ArrayList<CategoryCustomItem> = data.layoutTemplate?.mapNotNull { item ->
            item?.title?.let {
                // Templates without a title are dropped; the picture url and link may be null.
                CategoryCustomItem(it, item.picturePath?.fullUrl, item.link)
            }
        }?.let { ArrayList(it) } ?: return null

        // Only non-null results are cached, keyed by the id as a string, so a failed load leaves
        // any earlier entry in place.
        sidebarStatus.cache[ids.toString()] = customList
        return customList
    }
}
