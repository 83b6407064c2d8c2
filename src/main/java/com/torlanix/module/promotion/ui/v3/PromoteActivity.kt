/*
 * Hosts the promotion detail screen: onCreate reads a shopping-cart flag and a promotion id from
 * the intent, hands them to a PromoteDetailFragment under other keys and puts that fragment into
 * the content frame. The activity also serves as PromotionToolbarHost, letting code holding it
 * change the app bar elevation and toolbar color. Back presses go to the fragment first and reach
 * the activity only when the fragment does not take them.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.bundle.holder.BundleWrapperF

import app.ActivityExtensions
import app.handlers.CmsResourceIds

import app.ui.ElevationLevel

import backpressed.EnhancedBackPressedCallback

import com.facebook.internal.o_2
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout

import wallet.WalletHostObserver

import promotion.PromoteIds
import promotion.PromoteLayouts

import analytics.Analytics

import rx.CompositeDisposableHelper

import support.ActivityBackPressedRegistry
import support.AnalyticsTracker
import support.FragmentBackHandler
import support.ViewFinder

import host.PromotionToolbarHost

import transaction.FragmentTransactionBuilder

class PromoteActivity : NyBaseDrawerActivity(), PromotionToolbarHost {

    /**
     * Both views belong to the promote layout and are read only after onCreate has set it.
     */
    private val appBarLayoutHolder by ViewFinder.bindView<NYAppBarLayout>(this, PromoteIds.promote_toolbar_root)
    private val toolbarHolder by ViewFinder.bindView<Toolbar>(this, CmsResourceIds.toolbar)
    private var isShoppingCart: Boolean = false
    private var promotionId: Int = 0
    private val disposables = CompositeDisposableHelper()
    private val viewModelProvider = WalletHostObserver(this)
    /**
     * Created on first access, which is the attachWalletSdk call in onCreate.
     */
    private val viewModel by lazy { viewModelProvider.getSdk() }

    override fun elevateAppBar(elevation: ElevationLevel) {
        ElevationLevel.elevate(appBarLayoutHolder, elevation)
    }

    override fun setToolbarBackground(@ColorInt color: Int) {
        toolbarHolder.setBackgroundColor(color)
    }

    override fun getElevation() = ElevationLevel.DontChange

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PromoteLayouts.promote_activity)

        ActivityBackPressedRegistry.register(this, ::backPressed)

        ActivityExtensions.attachWalletSdk(this, viewModel)

        val bundleWrapperF = BundleWrapperF(intent.extras)
        // A missing flag gives false and a missing id gives 0.
        isShoppingCart = bundleWrapperF.bundle.getBoolean(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", false)
        promotionId = bundleWrapperF.bundle.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0)

        with(toolbarHolder) {
            setSupportActionBar(this)
            // Empty title so the toolbar shows no text of its own.
            title = ""
        }

        // The navigation action is replaced only in shopping-cart mode; otherwise the drawer
        // activity's default stays.
        if (isShoppingCart) {
            setNavigationAction(o_2(this, 1))
        }

        val fragmentArgs = Bundle()
        // These keys differ from the intent keys above; they are the ones set for the fragment.
        fragmentArgs.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
        fragmentArgs.putInt("com.torlanix.promotedetail.promotionid", promotionId)
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the frame is empty.
        if (supportFragmentManager.findFragmentById(PromoteIds.content_frame) == null) {
            val fragment = Fragment.instantiate(this, PromoteDetailFragment::class.java.name, fragmentArgs)
            val transaction = FragmentTransactionBuilder()
            transaction.fragment = fragment
            transaction.containerId = PromoteIds.content_frame
            transaction.commit(this)
        }

        Analytics.getInstance()
        // Stored as text, for example "0" when no id was passed.
        AnalyticsTracker.getInstance().setProperty("promotion_id", promotionId.toString())

        ActivityExtensions.applyShoppingCartMode(this, isShoppingCart)
    }

    // Lets the detail fragment consume the back press before the activity does
    private fun backPressed(callback: EnhancedBackPressedCallback) {
        val fragment = supportFragmentManager.findFragmentById(PromoteIds.content_frame)
        // A missing fragment also lands here, since null is not a FragmentBackHandler; only a true
        // from handleBackPressed stops the press from being dispatched further.
        if (fragment !is FragmentBackHandler || !fragment.handleBackPressed()) {
            callback.disableAndDispatch()
        }
    }

    override fun onStop() {
        super.onStop()
        // Subscriptions held by disposables end each time the activity stops.
        disposables.clear()
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
