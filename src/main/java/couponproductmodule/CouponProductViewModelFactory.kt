/*
 * Fetches the products page's view model from the owner's ViewModelProvider and sets its source to
 * the page's title.
 */
package couponproductmodule

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.module.coupon.ui.product.CouponProductViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** Gives a coupon's products page its view model, kept by owner, with what opened the page. */
class CouponProductViewModelFactory(
    private val titleProvider: Provider<*>,
    private val ownerProvider: Provider<*>,
    @Suppress("unused") private val lifecycleProvider: Provider<*>,
) : Factory<CouponProductViewModel> {
    override fun get(): CouponProductViewModel =
        ViewModelProvider(ownerProvider.get() as ViewModelStoreOwner)[CouponProductViewModel::class.java].also {
            // The owner keeps one instance per class, so every get returns that same instance
            // while the owner lives, and each call overwrites its source with the current title.
            it.source = titleProvider.get() as String
        }
}
