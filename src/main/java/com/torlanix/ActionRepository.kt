/*
 * Each public function wraps one shop API call in a Single for RxJava callers. Nothing runs until
 * something subscribes, and each subscription makes a fresh call.
 */
package com.torlanix

import app.handlers.AppEnableStatusMapper
import app.webapi.continuation.ApiClientProvider
import appinfo.AppInfoResult
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.announcement.Announcement
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.app.AppVersionReport
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.popupad.PopupAdData
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeInsertRequest
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import network.GraphQLQueries
import wrapper.AnnouncementWrapper

/** The shop's answers the main screen's startup popups are decided from, as Rx streams for the action queue's observers. */
object ActionRepository {

    /**
     * Runs the block on Dispatchers.IO with the WebApiService from ApiClientProvider as receiver,
     * fetched again for each subscription. Disposing the Single cancels the coroutine, and a
     * thrown exception becomes the Single's error.
     */
    private fun <T : Any> call(block: suspend com.torlanix.retrofit.apiservice.WebApiService.() -> T): Single<T> =
        rxSingle(Dispatchers.IO) { ApiClientProvider.getApi().block() }

    /** Whether the shop still enables this app (its GraphQL app state), with the newest version it has released. */
    fun getShopStatus(): Single<ShopStatus> = call {
        // Makes two requests in sequence: the GraphQL app state mapped into a ShopStatus, then the
        // WebApiService's getShopStatus, whose LatestVersion is copied onto it. If either request
        // fails, the Single fails.
        AppEnableStatusMapper.instance(GraphQLQueries.execute(AppEnableStatusQuery(AppConfig.getShopId())))
            .apply { LatestVersion = getShopStatus().LatestVersion }
    }

    fun getAppInfo(): Single<AppInfoResult> = call { getAppInfo() }

    fun saveAppVersion(report: AppVersionReport): Single<ReturnCode> = call { saveAppVersion(report) }

    fun getAnnouncements(): Single<AnnouncementWrapper> = call { getAnnouncements() }

    fun getAnnouncement(announcementId: Int): Single<Announcement> = call { getAnnouncement(announcementId) }

    fun getPopupAd(): Single<PopupAdData> = call { getPopupAd() }

    /**
     * The request carries the referee id and type that MainActions reads from the pending
     * referral.
     */
    fun insertReferee(request: RefereeInsertRequest): Single<RefereeInsert> = call { insertReferee(request) }

    /** Whether the first-download page shows: the shop's static setting FirstDownload/IsShow ("0" hides it). */
    fun getFirstDownloadSetting(): Single<com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse> =
        call { getShopStaticSettingByGroupNameKey("FirstDownload", "IsShow") }

    fun getVipMemberDisplaySettings(): Single<VIPMemberDisplaySettingsData> = call { getVipMemberDisplaySettings() }
}
