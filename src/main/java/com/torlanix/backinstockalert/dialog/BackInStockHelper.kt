/*
 * Manages a member's alert on one SKU. Adding needs a signed-in member and runs the e-mail check
 * coroutine, which goes on through the companion functions to ask for an address or to subscribe;
 * cancelling calls the sale page API directly. The callback given to addBackInStockAlert is stored
 * in subscribed and run by onSubscribeSuccess, while call runs its own callback after an API0001
 * reply. Coroutines run in the screen's lifecycle scope when the context is a lifecycle owner.
 */
package com.torlanix.backinstockalert.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.handlers.IdManager
import app.handlers.StringResources
import app.webapi.continuation.ApiClientProvider
import com.torlanix.backinstockalert.BackInStockReply
import com.torlanix.backinstockalert.BackInStockRequest
import com.torlanix.backinstockalert.NotifySettings
import com.google.gson.Gson
import listeners.EmailCheckCoroutine
import listeners.SubscribeBackInStockCoroutine
import com.torlanix.nineyirouter.RouterHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import routes.RouteNames

/**
 * Turns a member's back-in-stock alert on a sold-out SKU on or off, and says how it went. A guest
 * is sent to sign in first. An alert is told by e-mail: the device's address, asked for once
 * (EmailCheckCoroutine, OverLimitCheckCoroutine, SubscribeBackInStockCoroutine).
 */
class BackInStockHelper(context: Context) {
    /** The screen asked from: the dialogs of the subscription show over it. */
    val context: Context = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } ?: context

    /** Where the alert was asked from, for analytics. */
    var from: String? = null

    /** Told when a subscription went through. */
    var listener: Listener? = null

    fun interface Listener {
        fun onFinish()
    }

    val idManager = IdManager()
    val cardModel = BackInStockNotifyModel()

    /** The device's notify settings, as the e-mail check read them. */
    var notifySettings: NotifySettings? = null

    /** What the alert's analytics name: where it was asked from, and the sale page. */
    val trackingName: String? get() = from
    var trackingValue: String? = null

    private var subscribed: (() -> Unit)? = null

    fun addBackInStockAlert(salePageId: String, skuId: String, callback: (() -> Unit)?) {
        // An empty member code means a guest. The guest is told to sign in and sent to login, and
        // nothing is stored.
        if (idManager.getMemberCode().isEmpty()) return login()
        trackingValue = salePageId
        subscribed = callback
        // trackingValue and subscribed are set before the launch, so the coroutine and
        // onSubscribeSuccess see them.
        scope().launch { EmailCheckCoroutine(true, this@BackInStockHelper, salePageId, skuId).run() }
    }

    /**
     * Cancelling skips the e-mail check and calls the alert API straight away.
     */
    fun cancelBackInStockAlert(salePageId: String, skuId: String, callback: (() -> Unit)?) =
        call(false, salePageId, skuId, callback)

    private fun call(add: Boolean, salePageId: String, skuId: String, callback: (() -> Unit)?) {
        // Both ids are parsed before the launch; a non-numeric id throws NumberFormatException
        // from this call itself.
        val request = BackInStockRequest(salePageId.toInt(), skuId.toInt())
        scope().launch {
            // Any exception from the request becomes a null reply, which falls to the network
            // error branch.
            val reply: BackInStockReply? = runCatching {
                val api = ApiClientProvider.getSalePageApi()
                (if (add) api.addBackInStockAlert(request) else api.cancelBackInStockAlert(request)).body()
            }.getOrNull()
            // API0001 shows the added or cancelled toast and runs the callback. API0002 means the
            // member is no longer signed in and sends them to login. Any other code, or a null
            // body, shows the network error.
            when (reply?.returnCode) {
                "API0001" -> {
                    toast(if (add) StringResources.back_in_stock_alert_added else StringResources.back_in_stock_alert_cancelled)
                    callback?.invoke()
                }
                "API0002" -> login()
                else -> toast(StringResources.network_error)
            }
        }
    }

    private fun login() {
        toast(StringResources.back_in_stock_alert_login)
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
    }

    /**
     * Outside a lifecycle owner, a fresh MainScope is used, which isn't tied to any screen's
     * lifetime.
     */
    private fun scope(): CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    /**
     * Uses the application context, so the toast doesn't depend on the screen.
     */
    private fun toast(message: Int) = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()

    companion object {
        private const val EMAIL_DIALOG = "BackInStockAlertDialogFragment"

        /** The subscription's notification: e-mail to address input. */
        @JvmStatic
        fun buildNotificationInput(helper: BackInStockHelper, input: String): String =
            Gson().toJson(mapOf("type" to "Email", "value" to input.trim()))

        @JvmStatic
        fun onSubscribeSuccess(helper: BackInStockHelper) {
            // Runs the callback saved by addBackInStockAlert. The cancel path never sets one.
            helper.subscribed?.invoke()
        }

        /** No address for the alerts yet: the user gives one, which subscribes. */
        @JvmStatic
        fun handleMissingEmail(helper: BackInStockHelper, salePageId: String, skuId: String) {
            // A context that is not a FragmentActivity can't host the dialog, so nothing is shown.
            val activity = helper.context as? FragmentActivity ?: return
            val dialog = BackInStockAlertDialogFragment()
            dialog.listener = object : BackInStockAlertDialogFragment.Listener {
                // The address is read from the dialog when the user confirms, then goes through
                // proceedToSubscribe.
                override fun onSubscribe() = proceedToSubscribe(helper, salePageId, skuId, dialog.email)
                // Cancelling drops the subscription, and no callback runs.
                override fun onCancel() = Unit
            }
            dialog.show(activity.supportFragmentManager, EMAIL_DIALOG)
        }

        @JvmStatic
        fun proceedToSubscribe(helper: BackInStockHelper, salePageId: String, skuId: String, email: String?) {
            // A null email is sent as an empty string.
            helper.scope().launch { SubscribeBackInStockCoroutine(true, helper, salePageId, skuId, email.orEmpty()).run() }
        }
    }
}
