/*
 * Gates startup actions and dispatches them one at a time in a fixed priority order. All ten
 * loaded/checked flags must be true before anything is dispatched. addAction puts a type into a
 * priority queue sorted by ActionType.order. dispatchNext removes the lowest-order type and posts
 * it to that type's lazily created ActionLiveData, then blocks further dispatch until resume
 * clears the dispatching flag and tries the next type. The queue and the payload fields live in
 * the companion object, so every ActionController instance shares them.
 */
package com.torlanix

import app.handlers.AnnouncementEvent
import app.handlers.PopupAdEvent
import app.handlers.ReferralCodeEvent
import app.handlers.ShowForceLogout
import app.handlers.WidgetActionDialogState
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.utils.BarcodeData
import app.renrovex.CouponData
import livedata.ActionLiveData
import liveevent.sendEvent
import referral.ReferralCodeData
import java.util.PriorityQueue

class ActionController {

    /**
     * Callers must set each flag true before dispatchNext will dispatch anything, and no code in
     * this class resets them.
     */
    var appConfigLoaded = false
    var announcementLoaded = false
    var forceLogoutLoaded = false
    var loginChecked = false
    var permissionChecked = false
    var tradesChecked = false
    var couponChecked = false
    var referralChecked = false
    var adChecked = false
    var screenshotChecked = false

    /**
     * Stays true from dispatch until resume, so at most one action is outstanding at a time.
     */
    var dispatching = false

    /**
     * Each channel is created on its first .value access, so types that are never dispatched never
     * create live data.
     */
    val appDisableEvents = lazy { ActionLiveData<Any>() }
    val couponEvents = lazy { ActionLiveData<Any>() }
    val announcementEvents = lazy { ActionLiveData<Any>() }
    val forceLogoutEvents = lazy { ActionLiveData<Any>() }
    val forceLoginEvents = lazy { ActionLiveData<Any>() }
    val tradesOrderEvents = lazy { ActionLiveData<Any>() }
    val adEvents = lazy { ActionLiveData<Any>() }
    val notificationPermissionEvents = lazy { ActionLiveData<Any>() }
    val screenshotEvents = lazy { ActionLiveData<Any>() }
    val referralEvents = lazy { ActionLiveData<Any>() }
    val barcodeEvents = lazy { ActionLiveData<Any>() }

    /**
     * A lower order dispatches first. BarcodeDialog's Int.MAX_VALUE puts it after every other
     * type; for example, with Coupon (7) and Announcement (2) queued, Announcement is removed
     * first.
     */
    enum class ActionType(val order: Int) {
        AppDisable(order = 1),
        Announcement(order = 2),
        ForceLogout(order = 3),
        ForceLogin(order = 4),
        NotificationPermission(order = 5),
        TradesOrder(order = 6),
        Coupon(order = 7),
        EmployeeReferralCode(order = 8),
        Ad(order = 9),
        MelraBex(order = 10),
        BarcodeDialog(order = Int.MAX_VALUE)
    }

    fun addAction(actionType: ActionType) {
        // Ignores a type that is already waiting, so adding Coupon twice leaves one entry. A type
        // that has already been removed can be queued again.
        if (actionQueue.contains(actionType).not()) actionQueue.add(actionType)
    }

    fun dispatchNext() {
        // Returns without touching the queue while any check is false, so whoever sets the last
        // flag must call dispatchNext again.
        if (appConfigLoaded.not() ||
            announcementLoaded.not() ||
            loginChecked.not() ||
            forceLogoutLoaded.not() ||
            permissionChecked.not() ||
            couponChecked.not() ||
            referralChecked.not() ||
            adChecked.not() ||
            tradesChecked.not() ||
            screenshotChecked.not()
        ) {
            return
        }

        if (actionQueue.isEmpty() || dispatching) return

        // Removes the head, which is the smallest order. The flag is set before the when, so a
        // resume() triggered by a missing payload clears it again.
        val actionType = actionQueue.remove()
        dispatching = true

        when (actionType) {
            ActionType.AppDisable -> appDisableEvents.value.sendEvent()

            ActionType.Announcement -> {
                // Each ?: return resume() skips an action whose payload is missing and goes on to
                // the next queued action.
                announcementEvents.value.postValue(
                    AnnouncementEvent(
                        announcementId ?: return resume(),
                        announcementCode ?: return resume()
                    )
                )
            }

            ActionType.ForceLogout -> {
                // A null message skips this action through resume instead of posting an event
                // without a message.
                val logoutMessage = forceLogoutMessage ?: return resume()
                forceLogoutEvents.value.postValue(
                    ShowForceLogout(
                        message = logoutMessage
                    )
                )
            }

            ActionType.ForceLogin -> {
                forceLoginEvents.value.sendEvent()
            }

            ActionType.TradesOrder -> {
                tradesOrderEvents.value.sendEvent()
            }

            ActionType.Coupon -> {
                // A null coupon is skipped the same way.
                couponEvents.value.postValue(coupon ?: return resume())
            }

            ActionType.EmployeeReferralCode -> {
                referralEvents.value.postValue(
                    ReferralCodeEvent(
                        referralCode = referralCode ?: return resume()
                    )
                )
            }

            ActionType.BarcodeDialog -> {
                barcodeEvents.value.postValue(
                    WidgetActionDialogState(
                        widgetAction = barcodeData ?: return resume()
                    )
                )
            }

            ActionType.Ad -> {
                adEvents.value.postValue(
                    PopupAdEvent(popupAd = popupAd ?: return resume())
                )
            }

            // These types carry no payload, so they always send.
            ActionType.NotificationPermission -> notificationPermissionEvents.value.sendEvent()

            ActionType.MelraBex -> screenshotEvents.value.sendEvent()
        }
    }

    /**
     * Call this when the current action finishes or is skipped. It recurses into dispatchNext, so
     * several actions with missing payloads are skipped in one call chain.
     */
    fun resume() {
        dispatching = false
        dispatchNext()
    }

    companion object {

        /**
         * Initial capacity is the number of types. Every order value is distinct, so 0 is returned
         * only when a type is compared with itself.
         */
        val actionQueue = PriorityQueue<ActionType>(ActionType.entries.size) { a, b ->
            when {
                a.order < b.order -> -1
                a.order == b.order -> 0
                else -> 1
            }
        }

        /**
         * Payloads are read at dispatch time, not in addAction, so a value set after queuing but
         * before dispatch is the one used. No code here clears them.
         */
        var coupon: CouponData? = null

        var popupAd: PopupAdWrapper? = null

        var referralCode: ReferralCodeData? = null

        var barcodeData: BarcodeData? = null

        /**
         * Announcement needs both the id and the code, or it is skipped.
         */
        var announcementId: Int? = null
        var announcementCode: String? = null

        var forceLogoutMessage: String? = null
    }
}
