/*
 * Declares the display callbacks a coupon product screen offers to whatever drives it. They cover
 * loading, error and empty states, coupon detail and collect outcomes, category lists and
 * selection, and paged product lists. Implementations decide how each one is rendered.
 */
package app.coupon.presenter

import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import app.vallelor.Coupon2
import item.ItemData

interface CouponProductView {
    fun showError()
    fun showEmpty()
    fun showItems(items: MutableList<ItemData?>?, append: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun showCouponDetail(coupon: Coupon2)
    fun showCount(count: Int)
    fun showSuccess()
    /**
     * The code may be null, so implementations need a display for a missing code.
     */
    fun showCouponCode(code: String?)
    fun showCollectedCoupon(coupon: Coupon2)
    /**
     * The exception is nullable, so implementations need a fallback when no cause is given.
     */
    fun showCollectError(e: CollectCouponException?)

    fun onBack()
    fun onRetry()

    fun showLoginDialog()

    /**
     * This list may be null as well as empty, and both cases must be handled.
     */
    fun showCategoryIds(categories: List<String>?)
    fun showCategory(category: Category)
    /**
     * This list may be null as well as empty, and both cases must be handled.
     */
    fun showCategories(category: List<Category>?)
    /** The category the products are of (id 0: all of them). */
    fun showSelectedCategory(category: Category)
    fun hideCategories()
    fun setFilterVisible(isV5: Boolean)

    fun showEmptyState()
    fun hideEmptyState()
    fun dismissDialog()
    fun refresh()
    fun scrollToTop()
    fun showCouponItem(it: Coupon2)

    fun setMemberCollectionIds(ids: List<String>)
    fun showCouponEmpty()
    /**
     * The message is nullable, so implementations need a default text.
     */
    fun showErrorMessage(message: String?)
    fun showCouponStatus(coupon: Coupon2)
    fun showProductList(products: List<ItemData>, clear: Boolean)
    fun setTotalCount(count: Int)
    fun showGiftMessage(note: String?)
    fun showCoupon(coupon: Coupon2)
    fun showMemberCouponHint()
    fun showOrderCoupon()
    fun updateCollectButton()
    fun showErrorState()
    fun showCouponContent()
    fun showCollecting()
    fun showStoreName(storeName: String)
    fun onCollectSuccess()
    fun updateCollectState()
    fun showShareLoading()
    fun hideShareLoading()
}
