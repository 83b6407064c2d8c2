/*
 * Hosts the cart's steps as fragments in one container. onCreate places the first one, preview or
 * cart page, only on a fresh start, and later steps go through showStep onto the back stack, so
 * back returns to the step before. The title follows whichever fragment is in the container and is
 * worked out again on every back stack change. showCheckout chooses where checkout happens, Google
 * Pay results arriving here are passed to the checkout fragment, and the checks started in
 * onCreate share one disposable container that onDestroy clears.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Intent
import android.os.Bundle
import app.prefs.ShoppingCartPrefs
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import androidx.core.os.bundleOf
import com.torlanix.base.config.WebCartConfig
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import java.util.UUID
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.shoppingcart.registration.ShoppingCartRemoteSource
import cartdata.DataManager
import cartui.ErrorEvent
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouterHelper
import member.MemberProfile
import routes.RouteNames
import util.CompositeDisposableHelper
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import app.shoppingcart.registration.StringResourceIds

/**
 * The shopping cart: the cart's page (items, promotions and gifts, coupons and promo codes,
 * points, totals), then checkout and delivery (shipping and pay types, the order). A signed-in
 * member's registration data is checked when it opens.
 */
class ShoppingCartActivity : AppCompatActivity() {
    /**
     * DataManager.getInstance is called on every read; nothing is cached here.
     */
    val dataManager: DataManager get() = DataManager.getInstance()
    private val disposables = CompositeDisposableHelper()
    private val remoteSource = ShoppingCartRemoteSource()

    /** A phantom member (one who has not finished signing up) signs in before checkout. */
    var isPhantomMember = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_main_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.shoppingcart_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back stack changes retitle the screen; the first fragment is committed without the back
        // stack, so the updateTitle call below covers it.
        supportFragmentManager.addOnBackStackChangedListener { updateTitle() }
        // After a recreate, the fragment manager restores the container's fragment, and placing
        // one again would replace it.
        if (savedInstanceState == null) {
            // The cart's preview comes first where the app profile turns it on, unless the way is chosen (orderFrom).
            val preview = ShoppingCartPrefs.getInstance(this).isPreviewPageEnable && intent.getStringExtra("orderFrom").isNullOrEmpty()
            // commitNow puts the fragment in the container at once, so updateTitle below already
            // finds it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.shoppingcart_container, if (preview) ShoppingCartPreviewFragment() else CheckSalePageFragment()).commitNow()
        }
        updateTitle()
        // A signed-in member's registration data is checked (its dialog asks for what is missing).
        if (MemberProfile(this).token.isNotEmpty()) {
            // An empty token means no member is signed in, and neither check runs.
            remoteSource.checkVipRegistration(AppConfig.getShopId(), disposables, CartRegistrationView(this))
            remoteSource.checkPhantomMember(disposables, ErrorEvent(this))
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** Hands the Google Pay sheet's result to the checkout that waits for it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val checkout = supportFragmentManager.findFragmentById(R.id.shoppingcart_container) as? ShoppingCartCheckoutAndDeliveryFragment
        // The result is passed on only when the checkout fragment is in the container and says a
        // Google Pay payment waits for it; otherwise it is dropped.
        if (checkout?.handleResult(requestCode, resultCode.toString()) == true) checkout.googlePayResult.deliver(resultCode, data)
    }

    /** Loads the cart again from the shop. */
    fun refreshCart() {
        dataManager.dispatchAction(DataManager.ShoppingCartAction.GetShoppingCart)
    }

    /** Opens a step of the cart over the cart's page; back returns to it. */
    fun showStep(fragment: Fragment) {
        // addToBackStack(null) keeps the step being replaced, so back brings it back.
        supportFragmentManager.beginTransaction().replace(R.id.shoppingcart_container, fragment).addToBackStack(null).commit()
    }

    /** The cart's page, after its preview. */
    fun showCart() = showStep(CheckSalePageFragment())

    /** Checkout: the shop's web checkout where the app profile turns it on (TaiwanPayReadyFragment), else checkout and delivery. */
    fun showCheckout() {
        // The cases are checked in order, so a phantom member goes to login even when web checkout
        // is turned on.
        when {
            isPhantomMember -> RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(this, null)
            // Each call builds a new URL with a fresh random UUID and the shop id; any trailing
            // slash is trimmed from the host so the path joins with exactly one slash.
            WebCartConfig(this).isWebCheckoutEnable -> WebViewContentActivity.open(
                this, TaiwanPayReadyFragment::class.java,
                bundleOf(WebViewWithControlsFragment.ARG_URL to "${AppConfig.webHost().trimEnd('/')}/Pay?k=${UUID.randomUUID()}&shopId=${AppConfig.getShopId()}"),
            )
            else -> showStep(ShoppingCartCheckoutAndDeliveryFragment())
        }
    }

    private fun updateTitle() {
        // Any fragment other than the two named, the preview included, gets the cart's title.
        title = getString(
            when (supportFragmentManager.findFragmentById(R.id.shoppingcart_container)) {
                is ShoppingCartCheckoutAndDeliveryFragment -> R.string.shoppingcart_checkout_title
                is GiftSelectorFragment -> StringResourceIds.shopping_cart_promotion_gift_selector_title
                else -> R.string.shoppingcart_title
            },
        )
    }
}
