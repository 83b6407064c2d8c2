/*
 * Draws the favourite state as a heart character and keeps it in step with the local list held by
 * FavoriteHelper. isFavorite reads that list on every access, so refresh, isChecked and setChecked
 * always see its current contents. A change goes to the server first through ApiClientProvider.
 * Only a reply carrying the success code updates the local list, sends an analytics event, redraws
 * and shows a toast. Any other outcome leaves everything as it was and shows the server's message
 * or a network error.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.coupon.detail.MultiTargetClickListener
import app.handlers.StringResources
import app.helper.FavoriteHelper
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouterHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import member.FeatureFlags
import routes.RouteNames

/**
 * The heart of a product card: filled while its sale page is one of the member's favourites. A tap
 * adds the sale page to the member's favourites at the shop, or removes it; a guest is sent to sign
 * in first.
 */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), Checkable {

    /** The sale page the heart is for; null until it is set. */
    var salePageId: Int? = null
        /**
         * Only setFromType assigns this; text that is not a whole number leaves it null, and with
         * a null id a favourite click does nothing.
         */
        private set

    /**
     * Passed first to Analytics.sendEvent after a successful change; empty until setFrom is
     * called.
     */
    private var from: String = ""
    private var productTitle: String = ""
    private var productPrice: Double = 0.0

    init {
        gravity = Gravity.CENTER
        textSize = 20f
        setOnClickListener(MultiTargetClickListener(this, 2))
        // The first draw happens here with a null id, which shows the empty heart until
        // setFromType sets the sale page.
        refresh()
    }

    /** The list the card is in, for analytics. */
    fun setFrom(from: String) {
        this.from = from
    }

    /** The product's title, price, category and picture, for analytics. */
    fun setProductData(title: String, price: Double, categoryTitle: String?, imgUrl: String?) {
        productTitle = title
        productPrice = price
    }

    /** The sale page (its id as text) the heart is for; isFromFavoriteList: the card is in the favourites list. */
    fun setFromType(salePageId: CharSequence, isFromFavoriteList: Boolean) {
        // toIntOrNull turns "123" into 123, while " 123" or "abc" become null.
        this.salePageId = salePageId.toString().toIntOrNull()
        // Redraws at once, because the heart now has to reflect the new id's state in
        // FavoriteHelper.
        refresh()
    }

    /**
     * Not stored: each read builds a FavoriteHelper and checks its list, and refresh reads it up
     * to three times.
     */
    val isFavorite: Boolean
        get() = salePageId?.let { it in FavoriteHelper(context).getFavorites() } ?: false

    override fun isChecked(): Boolean = isFavorite

    /** Checked: the sale page is added to the member's favourites; unchecked: removed. */
    override fun setChecked(checked: Boolean) {
        // Only a real change sends a request, so setChecked(true) on a favourite does nothing; the
        // request is asynchronous, so isChecked keeps its old value until the server replies.
        if (checked != isFavorite) performFavoriteClick()
    }

    /**
     * Toggling goes through the same server request as a tap.
     */
    override fun toggle() = setChecked(!isChecked)

    /** Shows whether the sale page is a favourite. */
    fun refresh() {
        // Shows a filled heart for a favourite and an outline heart otherwise.
        text = if (isFavorite) "\u2665" else "\u2661"
        setTextColor(if (isFavorite) Color.parseColor("#E53935") else Color.parseColor("#757575"))
        // The description names the action a tap will take, removing for a favourite and adding
        // otherwise.
        contentDescription = context.getString(if (isFavorite) StringResources.favorite_remove else StringResources.favorite_add)
    }

    /** Adds the sale page to the member's favourites, or removes it; a guest goes to sign in. */
    fun performFavoriteClick() {
        // Without a sale page there is nothing to change.
        val id = salePageId ?: return
        // A guest is sent to the login screen and nothing changes; nothing in this method repeats
        // the tap after login.
        if (!FeatureFlags.isLoggedIn()) {
            RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
            return
        }
        // Taken before the request, so the reply is applied in the direction that was asked for.
        val add = !isFavorite
        // Runs in the scope returned by scope(), so with a lifecycle owner the request is
        // cancelled when that owner is destroyed.
        scope().launch {
            // runCatching turns any thrown error into a null reply, which ends in the error toast.
            val reply = runCatching {
                val shopId = AppConfig.getShopId()
                (if (add) ApiClientProvider.addFavorite(id, shopId) else ApiClientProvider.removeFavorite(id, shopId)).body()
            }.getOrNull()
            // Only this return code counts as success; a null reply, a missing body or any other
            // code goes to the else branch.
            if (reply?.returnCode == "API0001") {
                val helper = FavoriteHelper(context)
                // The local list changes only after the server has accepted the change.
                if (add) helper.addFavorite(id) else helper.removeFavorite(id)
                // The action is favorite_add or favorite_remove, and the sale page id, as text, is
                // the last value.
                Analytics.getInstance().sendEvent(from, if (add) "favorite_add" else "favorite_remove", id.toString())
                refresh()
                // The application context is used, so the toast does not hold on to the view's
                // context.
                Toast.makeText(context.applicationContext, if (add) StringResources.favorite_added else StringResources.favorite_removed, Toast.LENGTH_SHORT).show()
            } else {
                // Shows the server's message when a reply came back, otherwise the network error
                // string.
                Toast.makeText(context.applicationContext, reply?.message ?: context.getString(StringResources.network_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Falls back to a new MainScope when the view has no lifecycle owner, for example before it is
     * attached; nothing cancels that scope, so the request then runs to its end.
     */
    private fun scope(): CoroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
}
