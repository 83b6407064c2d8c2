/*
 * Reacts to a loaded category list: marks the id-0 category as selected, shows or hides the list,
 * and returns that id wrapped in a Single.
 */
package app.coupon.presenter

import com.torlanix.data.model.category.Category
import io.reactivex.Single

class CategoryListLambda(val owner: CouponPresenter) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val categories = input as List<Category>
        val currentCategory = categories.firstOrNull { it.categoryId == 0 }
        currentCategory?.let {
            owner.view?.showSelectedCategory(it)
        }
        if (categories.isNotEmpty() && !CouponPresenter.isCouponDisplayable(owner.coupon)) {
            owner.view?.showCategories(categories)
        } else {
            owner.view?.hideCategories()
        }
        // Yields 0 whether or not an id-0 category exists.
        return Single.just(currentCategory?.categoryId ?: 0)
    }
}
