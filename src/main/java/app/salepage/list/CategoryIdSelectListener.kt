/*
 * Handles a sub-category pick: finds the matching entry in the fragment's sub-categories, logs a
 * click event when it has a name, then navigates to the sale page list for that id.
 */
package app.salepage.list

import analytics.Analytics
import com.torlanix.category.SalePageListFragment
import resources.ContentDescriptionStrings
import routing.SalePageListArgs

class CategoryIdSelectListener(private val fragment: SalePageListFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        val categoryList = fragment.subCategories.value!!

        // subCategories must be set and contain categoryId, since !! and Optional.get throw
        // otherwise; a null name only skips the event, and navigation runs regardless.
        categoryList.stream().filter(
            FunctionPredicate(CategoryItemIdMatcher(categoryId))
        ).findFirst().get()?.categoryName?.let {
            Analytics.getInstance().sendCategoryClickEvent(
                fragment.requireContext().getString(ContentDescriptionStrings.fa_category_module),
                "$categoryId",
                it,
                fragment.requireContext().getString(ContentDescriptionStrings.fa_sale_page_category),
                null,
                null
            )
        }

        SalePageListArgs.create(
            "com.torlanix.base.router.args.SalePageListFragment",
            SalePageListArgs.createBundle(categoryId)
        ).navigate(fragment.context, null)
    }
}
