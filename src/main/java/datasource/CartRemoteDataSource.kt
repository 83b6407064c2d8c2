/*
 * Declares the cart's remote calls; each returns nothing and reports through the view, event, view
 * model or callbacks it is given, alongside the caller's CompositeDisposableHelper.
 */
package datasource

import android.content.Context
import cartui.BarcodeScannerViewModel
import cartui.ErrorEvent
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.CartRegistrationView
import errors.ErrorCategory
import util.CompositeDisposableHelper

/** The cart's calls of the shop beside the cart itself: registration check, preview, phantom member, send to cart. */
interface CartRemoteDataSource {
    fun checkVipRegistration(settingId: Int, disposables: CompositeDisposableHelper, view: CartRegistrationView)

    /**
     * previewCallback and errorCallback may both be null; the preview arrives as a ShoppingCartV4
     * through onResult.
     */
    fun loadPreview(context: Context, disposables: CompositeDisposableHelper, previewCallback: PreviewCallback?, errorCallback: ErrorCallback?)

    fun checkPhantomMember(disposables: CompositeDisposableHelper, event: ErrorEvent)

    /**
     * callback is a BarcodeScannerViewModel itself, not a SendToCartCallback, and json comes as an
     * already serialized string.
     */
    fun sendToCart(disposables: CompositeDisposableHelper, callback: BarcodeScannerViewModel, json: String)
}

/** Told of the registration check's outcome. */
interface VipRegistrationCallback

/** Told whether the member is a phantom member. */
interface PhantomMemberCallback

/** Told how sending items to the cart went. */
interface SendToCartCallback

/** Told the cart preview. */
interface PreviewCallback {
    fun onResult(shoppingCart: ShoppingCartV4)
}

/** Told a call failed: where, its code and cause. */
interface ErrorCallback {
    fun onError(source: ErrorCategory.Source, code: String, throwable: Throwable)
}
