/*
 * Builds the navigation drawer's rows and exposes them to the UI through LiveData, along with
 * loading flags and one-shot events. buildSidebarItems lays out the fixed rows in sidebarItems and
 * publishes that same list object through sidebarList. It also records in categoryIndex and the
 * repository's storeSectionIndex where later rows belong. fetchSidebarData then has SidebarRepo
 * load remote data, and the callbacks in apisListener insert activity, category, custom link and
 * reward point rows into that list in place. Running buildSidebarItems again clears every row the
 * callbacks inserted. Short links and referee info are fetched on their own.
 */
package navigationpage

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiReturnCode
import category.SidebarCategoryHolder
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.Country as ShopCountry
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import app.handlers.AppState as AppContext
import app.handlers.IdManager as GuidHelper
import app.handlers.StringResources as StringRes
import coupon.FirstDownloadCouponHelper
import event.BooleanProvider as Event
import infomodule.InfoModuleTab
import almefen.InviteCodePrefs
import kotlinx.coroutines.launch
import reporting.ErrorReporter as ErrorLogger
import configdata.ModuleName as InfoModuleType
import prefs.AppPrefs
import app.renrovex.PromotionSPHelper
import app.promotion2.PromotionTargetMapper
import app.resource.provider.SharedResourceProvider as ResourceProvider
import services.AppServices
import shortlink.ShortLinkRequest
import shortlink.ShortLinkService
import sidebar2.SidebarRepo
import sidebaritem.AboutShopItem
import sidebaritem.CategoryHeaderItem
import sidebaritem.CategoryItem
import sidebaritem.ChildCustomItem
import sidebaritem.ChildLinkItem
import sidebaritem.ChildSidebarItem
import sidebaritem.CustomLinkItem
import sidebaritem.EmptyMessageItem
import sidebaritem.FanPageItem
import sidebaritem.InfoModuleItem
import sidebaritem.LocationServiceItem
import sidebaritem.OnlineCrmItem
import sidebaritem.SidebarHeaderItem
import sidebaritem.SidebarItem
import sidebaritem.SidebarLinkItem
import sidebaritem.SidebarSectionItem
import sidebaritem.StoreMemberItem
import sidebaritem.SwitchCurrencyItem
import sidebaritem.SwitchLangItem

class NavigationPageViewModel(private val sidebarRepo: SidebarRepo,
    private val promotionSPHelper: PromotionSPHelper,
    private val prefs: AppPrefs) : ViewModel() {

    /**
     * Position in sidebarItems where the category header goes. buildSidebarItems sets it when it
     * reaches the "Category" module. onActivities raises it by one for each row it inserts at
     * position 1, because those rows push the category slot down.
     */
    var categoryIndex: Int = 0
    /**
     * Set only by onCmsAttributes. addCustomLinkListItems reads it, so onCategories or onReady
     * arriving before onCmsAttributes would throw UninitializedPropertyAccessException.
     */
    lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes
    var isCustomLinkListMenuOn: Boolean = false

    private val _isRefereeToggleOn = MutableLiveData<Boolean>()
    val isRefereeToggleOn: LiveData<Boolean> = _isRefereeToggleOn

    private val _isHasRefereeInfo = MutableLiveData<IsHasRefereeInfo>()
    val isHasRefereeInfo: LiveData<IsHasRefereeInfo> = _isHasRefereeInfo

    private val _baseInfoLoadingState = MutableLiveData<Boolean>()
    val baseInfoLoadingState: LiveData<Boolean> = _baseInfoLoadingState

    private val _isShortLinkLoading = MutableLiveData<Boolean>()
    val isShortLinkLoading: LiveData<Boolean> = _isShortLinkLoading

    private val _navigateEvent = MutableLiveData<Event<Boolean>>()
    val navigateEvent: LiveData<Event<Boolean>> = _navigateEvent

    private val _refreshEvent = MutableLiveData<Event<Boolean>>()
    val refreshEvent: LiveData<Event<Boolean>> = _refreshEvent

    private val _shortLink = MutableLiveData<String>()
    val shortLink: LiveData<String> = _shortLink

    private val _closeDrawerEvent = MutableLiveData<Event<Boolean>>()
    val closeDrawerEvent: LiveData<Event<Boolean>> = _closeDrawerEvent

    private val _sidebarList = MutableLiveData<MutableList<SidebarItem>>()
    val sidebarList: LiveData<MutableList<SidebarItem>> = _sidebarList

    private val _sidebarErrorEvent = MutableLiveData<Event<Boolean>>()
    val sidebarErrorEvent: LiveData<Event<Boolean>> = _sidebarErrorEvent

    /**
     * Working list of drawer rows. After buildSidebarItems this is the same object held by
     * _sidebarList, so callback insertions change the published list without a new LiveData
     * emission.
     */
    val sidebarItems = ArrayList<SidebarItem>()
    /**
     * Defaults to true, so categories are shown unless the CMS switch turns them off.
     */
    var isCategoryMenuOn: Boolean = true

    /**
     * Starts enabled, although the class default is false, so activities are shown unless
     * onCmsAttributes turns them off.
     */
    val activityMenuState: ActivityMenuState = ActivityMenuState().apply { enabled = true }
    val promotionTargetMapper = PromotionTargetMapper()

    /**
     * Receives SidebarRepo's results for one fetchSidebarData call. Each handler edits
     * sidebarItems or published rows directly instead of posting a new list.
     */
    private val apisListener = object : SidebarRepo.SidebarLoadCallback {
        override fun onECouponDetails(ecouponList: ArrayList<ECouponDetail>) {
        }

        override fun onRewardPointItems(rewardPointList: ArrayList<RewardPointItem>) {
            if (sidebarRepo.hasStoreRows) {
                // Puts the reward point row right under the store section's title. hasStoreRows is
                // true only when the store section got rows.
                sidebarItems.add(sidebarItems.indexOfFirst { it.sideBarTitle == ResourceProvider.getInstance().delegate.getContext().getString(StringRes.sidebar_section_store) } + 1,
                    SidebarLinkItem(StringRes.sidebar_item_rewardpoint,
                        RewardPointListFragment::class.java.name,
                        Bundle().apply { putInt("rewardpointFragment.tab.key", 0) }))
            }
        }

        // Signals the load failure as a one-shot event.
        override fun onError() {
            _sidebarErrorEvent.value = Event(true)
        }

        // A missing switch leaves the custom link menu off, while the category and activity menus
        // stay on.
        override fun onCmsAttributes(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            this@NavigationPageViewModel.cmsSidebarInfoAttr = cmsSidebarInfoAttr
            isCustomLinkListMenuOn = cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            isCategoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            activityMenuState.enabled = cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.title = cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.caption = cmsSidebarInfoAttr.activityMenu?.caption
        }

        // Rebuilds the shared category rows, then inserts them at categoryIndex, followed by any
        // custom links. With categoryIndex 3 and two categories, the header goes to 3, the
        // categories to 4 and 5, and currentIndex becomes 2 + 4 = 6. With no categories, the
        // header goes to 3, the empty message to 4, and currentIndex becomes 5. With the menu off,
        // currentIndex stays at 3.
        override fun onCategories(shopCategoryList: ArrayList<Category>) {
            val sidebarCategoryHolder = SidebarCategoryHolder.getInstance()
            // The holder is a shared instance, so it is emptied first to avoid duplicate
            // categories from an earlier load.
            sidebarCategoryHolder.categoryItems.clear()
            for (category in shopCategoryList) {
                val categoryItem = CategoryItem(category)
                // Uses the same mapper that onPromotions fills through classifyPromotions.
                promotionTargetMapper.markPromotionStatus(categoryItem)
                sidebarCategoryHolder.categoryItems.add(categoryItem)
            }
            var currentIndex = categoryIndex
            if (isCategoryMenuOn) {
                sidebarItems.add(currentIndex, CategoryHeaderItem())
                val itemsIndex = currentIndex + 1
                val categoryItems = sidebarCategoryHolder.categoryItems
                if (categoryItems.isEmpty()) {
                    sidebarItems.add(itemsIndex, EmptyMessageItem(StringRes.sidebar_category_list_empty_message))
                    currentIndex += 2
                } else {
                    sidebarItems.addAll(itemsIndex, categoryItems)
                    currentIndex = categoryItems.size + itemsIndex
                }
            }
            if (isCustomLinkListMenuOn) {
                addCustomLinkListItems(currentIndex)
            }
        }

        // Places custom links after the header and the categories the holder currently keeps. With
        // categoryIndex 3 and two categories this gives 2 + 3 + 1 = 6. The isCategoryMenuOn flag
        // is not consulted here.
        override fun onReady() {
            val sidebarCategoryHolder = SidebarCategoryHolder.getInstance()
            addCustomLinkListItems(sidebarCategoryHolder.categoryItems.size + categoryIndex + 1)
        }

        // Groups all activities under one SideBarActivity row, each as a link carrying its
        // activityId. If nextList is null, the safe call drops the links.
        override fun onActivities(activityListDatas: ArrayList<ActivityListData>) {
            if (activityMenuState.enabled && activityListDatas.size > 0) {
                val activityMenu = SideBarActivity(activityMenuState.title)
                for (activityData in activityListDatas) {
                    val bundle = Bundle()
                    bundle.putInt("activityId", Integer.valueOf(activityData.activityId))
                    val name = activityData.activityName

                    val linkItem = SidebarLinkItem(name, ActivityDetailActivity::class.java.name, bundle)
                    activityMenu.nextList?.add(linkItem)
                }
                val caption = activityMenuState.caption
                // Both inserts use position 1, just below the header, so the caption ends up above
                // the menu. [Header, A] becomes [Header, Caption, Menu, A], and categoryIndex
                // rises by two.
                sidebarItems.add(1, activityMenu)
                categoryIndex++
                if (caption != null && caption.isNotEmpty()) {
                    sidebarItems.add(1, SidebarSectionItem(caption))
                    categoryIndex++
                }
            }
        }

        // Must run before category rows are built for markPromotionStatus to see these promotions.
        override fun onPromotions(promotionList: ArrayList<Promotion>) {
            promotionTargetMapper.classifyPromotions(promotionList)
        }

        // Works only while the first-download coupon has not been picked. It then marks the row
        // whose navigateName is "CouponListDestinationStore" with badge "N", changing the
        // published row in place.
        override fun onPhpCoupons(couponList: PhpCouponList) {
            val feed = couponList.feed
            if (!promotionSPHelper.sharedPreferences.getBoolean("com.coupon.is.firstdownload.picked", false)) {
                AppServices.getInstance().initialize()
                val item = FirstDownloadCouponHelper.findFirstDownloadCoupon(feed)
                if (item != null) {
                    val coupon = item.coupon
                    // A disabled coupon, or one whose count_limit is at or below usage_limit, ends
                    // the handler with no badge.
                    if (!coupon.isEnabled || coupon.count_limit <= coupon.usage_limit) {
                        return
                    }
                }
                if (item != null && item.coupon.count_limit > 0 && FirstDownloadCouponHelper.isAvailable(item)) {
                    // If the list was never published or has no coupon row, the index is -1 and
                    // nothing is marked.
                    val couponItemIndex = _sidebarList.value
                        ?.indexOfFirst { "CouponListDestinationStore" == it.navigateName } ?: -1
                    if (couponItemIndex != -1) {
                        val couponLinkItem = _sidebarList.value?.get(couponItemIndex)
                        couponLinkItem?.badge = "N"
                    }
                }
            }
        }

        // Tells the UI, through a one-shot event, that loading finished.
        override fun onComplete() {
            _navigateEvent.value = Event(true)
        }
    }

    /**
     * Inserts the custom link section title at index and each first-level link after it. For index
     * 6 and three links, the title goes to 6 and the links to 7, 8 and 9. It adds nothing if the
     * menu or its list is missing or empty.
     */
    private fun addCustomLinkListItems(index: Int) {
        val customLinkMenu = cmsSidebarInfoAttr.customLinkListMenu
        if (customLinkMenu == null || customLinkMenu.customSideBarFirstLevel == null || customLinkMenu.customSideBarFirstLevel.isEmpty()) {
            return
        }

        sidebarItems.add(index, SidebarSectionItem(customLinkMenu.title.text))
        for ((currentIndex, menu) in customLinkMenu.customSideBarFirstLevel.withIndex()) {
            sidebarItems.add(1 + currentIndex + index, CustomLinkItem(menu))
        }
    }

    /**
     * Runs in viewModelScope, so the request ends when the ViewModel is cleared. Info is published
     * only when the return code equals API0001, and any thrown error is reported rather than
     * shown.
     */
    fun checkRefereeMan(showReferee: Boolean) {
        viewModelScope.launch {
            try {
                val guid = GuidHelper().getGUID("com.torlanix.app.guid")
                val info = sidebarRepo.fetchRefereeInfo(guid, showReferee)
                if (ApiReturnCode.API0001.toString() == info.returnCode) {
                    _isHasRefereeInfo.value = info
                }
            } catch (e: Throwable) {
                ErrorLogger.report(e)
            }
        }
    }

    /**
     * Sets LiveData values directly, so it must be called on the main thread. If create throws,
     * the loading flag is still set back to false.
     */
    suspend fun createShortLink(longLink: String?) {
        _isShortLinkLoading.value = true
        try {
            // On failure the exception reaches the caller and _shortLink keeps its last value.
            val shortLink = ShortLinkService.create(ShortLinkRequest(longLink))
            _shortLink.value = shortLink
        } finally {
            _isShortLinkLoading.value = false
        }
    }

    /**
     * Starts both loads. Results arrive through apisListener and the toggle lambda, and the insert
     * positions they use come from the last buildSidebarItems call.
     */
    fun fetchSidebarData() {
        sidebarRepo.fetchSidebarData(apisListener)
        sidebarRepo.fetchRefereeToggle { isTurnOn ->
            _isRefereeToggleOn.value = isTurnOn
        }
    }

    fun buildSidebarItems(showLangSwitch: Boolean, showCurrencySwitch: Boolean) {
        // This is the same list as sidebarItems after a first build, so both are emptied here.
        _sidebarList.value?.clear()
        sidebarItems.clear()
        sidebarItems.add(SidebarHeaderItem())
        // The order of AppConfig.sidebarModules sets the order of these sections. Names not
        // matched below add nothing.
        for (moduleString in AppConfig.sidebarModules) {
            when (moduleString) {
                "Category" -> {
                    // Only records the slot, because onCategories inserts the category rows later.
                    categoryIndex = sidebarItems.size
                }

                "RetailStore" -> {
                    // storeSectionIndex is the index where the store section starts. The title is
                    // inserted there once any store row was added.
                    sidebarRepo.storeSectionIndex = sidebarItems.size
                    // Any of the three store rows sets hasStoreRows. Nothing in this method sets
                    // it back to false.
                    if (AppConfig.hasLocationList()) {
                        sidebarRepo.hasStoreRows = true
                        sidebarItems.add(SidebarLinkItem(StringRes.sidebar_item_physicalstore_info,
                            O2OLocationListFragment::class.java.name,
                            Bundle()))
                    }
                    if (!AppConfig.isLocationServiceHidden() && (AppConfig.hasStoreCheckIn() || AppConfig.hasStoreReservation())) {
                        sidebarRepo.hasStoreRows = true
                        sidebarItems.add(LocationServiceItem(Bundle()))
                    }
                    if (ShopCountry.from(AppConfig.getCountryCode()) == ShopCountry.Tw && AppConfig.isStoreMemberEnabled) {
                        sidebarRepo.hasStoreRows = true
                        sidebarItems.add(StoreMemberItem(Bundle()))
                    }
                    if (sidebarRepo.hasStoreRows) {
                        // the store section title is added only once
                        val hasSidebarStore = sidebarItems.any {
                            it.sideBarTitle == ResourceProvider.getInstance()
                                .delegate.getContext().getString(StringRes.sidebar_section_store)
                        }
                        if (!hasSidebarStore) {
                            // Inserting at the section start pushes the store rows down. With
                            // storeSectionIndex 4 and rows at 4 and 5, the title takes 4 and the
                            // rows move to 5 and 6.
                            sidebarItems.add(sidebarRepo.storeSectionIndex,
                                SidebarSectionItem(StringRes.sidebar_section_store))
                        }
                    }
                }

                "InfoModule" -> {
                    // Recorded before the module rows are added so the recommendation title can be
                    // inserted above them afterwards.
                    val infoModuleIndex = sidebarItems.size
                    val infoModuleConfig = AppServices.infoModuleConfig
                    var hasInfoModuleItem = false
                    if (AppConfig.isModuleEnabled(InfoModuleType.Article)) {
                        sidebarItems.add(InfoModuleItem(InfoModuleTab.Article))
                        hasInfoModuleItem = true
                    }
                    if (AppConfig.isModuleEnabled(InfoModuleType.Album)) {
                        sidebarItems.add(InfoModuleItem(InfoModuleTab.Album))
                        hasInfoModuleItem = true
                    }
                    if (AppConfig.isModuleEnabled(InfoModuleType.Video)) {
                        sidebarItems.add(InfoModuleItem(InfoModuleTab.Video))
                        hasInfoModuleItem = true
                    }
                    if (AppConfig.isModuleEnabled(InfoModuleType.FacebookPage)) {
                        val bundle = Bundle()
                        // The web view variant gets a page URL built from the module's pageId. The
                        // native fragment variant instead gets a flag telling it to modify its
                        // title.
                        sidebarItems.add(if (AppConfig.isFanPageWebView()) {
                            bundle.putString("com.torlanix.extra.url",
                                "https://www.facebook.com/" + AppConfig.getModuleSetting(InfoModuleType.FacebookPage)?.pageId)
                            FanPageItem(FanPageWebFragment::class.java.name, bundle)
                        } else {
                            bundle.putBoolean("bundle.ismodifytitle", true)
                            FanPageItem(FanPageFragment::class.java.name, bundle)
                        })
                        hasInfoModuleItem = true
                    }
                    if (hasInfoModuleItem) {
                        sidebarItems.add(infoModuleIndex, SidebarSectionItem(StringRes.sidebar_section_recommendation))
                    }
                }
            }
        }
        // The invite code section comes after all module sections and before the fixed About
        // section.
        val inviteCodePrefs = InviteCodePrefs(AppContext.getApplication())
        if (inviteCodePrefs.isSidebarEntranceVisible) {
            sidebarItems.add(SidebarSectionItem(StringRes.invite_code_sidebar_entrance_section_title))
            sidebarItems.add(SidebarLinkItem(StringRes.invite_code_sidebar_entrance_item_title,
                InviteCodeFragment::class.java.name,
                Bundle()))
        }
        // The About section and its rows are added on every build.
        sidebarItems.add(SidebarSectionItem(StringRes.sidebar_section_about))
        sidebarItems.add(AboutShopItem(Bundle()))
        sidebarItems.add(SidebarLinkItem(StringRes.sidebar_badges_qrcode,
            "ShareWithBadge",
            Bundle()))
        // Shop info version 2 chooses a different title, and every other version uses the about-us
        // wording.
        val storeInfoTitle = if (AppConfig.getShopInfoVersion() == 2) {
            StringRes.sidebar_shop_info_wording_v2
        } else {
            StringRes.sidebar_item_aboutus
        }
        sidebarItems.add(SidebarLinkItem(storeInfoTitle,
            ShopInformationTabFragment::class.java.name,
            Bundle()))
        // The CRM row appears only when a non-empty CRM code is stored.
        val crmCode = prefs.sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", null)
        if (crmCode != null && crmCode.isNotEmpty()) {
            sidebarItems.add(OnlineCrmItem())
        }
        sidebarItems.add(SidebarLinkItem(StringRes.sidebar_item_settings,
            SettingsFragment::class.java.name,
            Bundle()))
        if (showLangSwitch) {
            sidebarItems.add(SwitchLangItem(SwitchLangFragment::class.java.name))
        }
        if (showCurrencySwitch) {
            sidebarItems.add(SwitchCurrencyItem(SwitchCurrencyFragment::class.java.name))
        }
        // Publishes the same list object, so later in-place edits reach observers only when they
        // read the list again.
        _sidebarList.value = sidebarItems
    }

    /**
     * Inserts the child rows of a collapsed parent directly after it and marks it expanded. With
     * index 5 and three children, they go to 6, 7 and 8. A parent already expanded, or a list with
     * no value, is left as is. An index outside the list throws IndexOutOfBoundsException.
     */
    fun expandCategoryChildren(index: Int,
        parentViewType: Int,
        childList: List<SidebarItem>) {
        if (_sidebarList.value?.get(index)?.expend == false) {
            _sidebarList.value?.get(index)?.expend = true
            val offset = index + 1
            for ((i, sidebarItem) in childList.withIndex()) {
                // The parent's view type picks the child row type. Any type not listed falls back
                // to the default ChildSidebarItem.
                when (parentViewType) {
                    SidebarItem.TYPE_CATEGORY -> _sidebarList.value?.add(offset + i,
                        ChildSidebarItem(sidebarItem, 0))

                    SidebarItem.TYPE_ACTIVITY -> _sidebarList.value?.add(offset + i,
                        ChildLinkItem(sidebarItem))

                    SidebarItem.TYPE_CUSTOM_LINK -> _sidebarList.value?.add(offset + i,
                        ChildCustomItem(sidebarItem))

                    else -> _sidebarList.value?.add(offset + i,
                        ChildSidebarItem(sidebarItem))
                }
            }
        }
    }

    /**
     * Holds the activity menu's switch, title and caption from the CMS. onActivities reads them
     * when building the menu.
     */
    class ActivityMenuState {
        var enabled: Boolean = false
        var caption: String? = null
        var title: String? = null
    }
}
