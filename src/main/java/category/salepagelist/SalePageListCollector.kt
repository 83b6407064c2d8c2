/*
 * Applies each combined load result to the view and the presenter, then refreshes the view once
 * per emitted value. Banners and sub-category chips are shown only when their flags allow it, and
 * the sort option is copied onto the presenter.
 */
package category.salepagelist

import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import app.chips.collapse.SubCategoryWrapper
import y6.SalePageListLoadResult

internal class SalePageListCollector(private val presenter: SalePageListPresenter) : FlowCollector<SalePageListLoadResult> {
    override suspend fun emit(value: SalePageListLoadResult) {
        // Read once per emission, this id is passed with the banners and used to mark the selected
        // chip.
        val categoryId = presenter.selectedCategoryId

        value.run {
            if (showBanners) {
                presenter.view.showCategoryBanners(categoryId, banners)
            }

            // All four conditions must hold, so a positive count with an empty list shows no
            // chips, and neither does an enabled config.
            if (!AppConfig.getInstance().isEnabled() && showSubCategories && subCategories.isNotEmpty() && subCategoryCount > 0) {
                presenter.view.showSalePages(
                    subCategoryCount,
                    ArrayList(
                        subCategories.map {
                            // Only a chip whose id equals the selected id is marked selected, and
                            // a null name becomes an empty string.
                            SubCategoryWrapper(
                                categoryName = it.name.orEmpty(),
                                categoryId = it.categoryId,
                                isSelected = it.categoryId == categoryId
                            )
                        }
                    )
                )
            }

            this?.let {
                presenter.sortOption = sortOption
            }
        }

        presenter.refreshView()
    }
}
