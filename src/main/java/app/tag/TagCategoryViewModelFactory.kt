/*
 * Builds the tag category view model for a ViewModelProvider. It gives the model the tags and a
 * product card repository, which is wired from the data source, a request factory and a response
 * mapper that both take the context, and the cache flag.
 */
package app.tag

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import productcard.ProductData
import productcardrepository.ProductCardRepositoryImpl
import productcardrepository.ProductCardRequestFactory
import productcardrepository.ProductCardResponseMapper

class TagCategoryViewModelFactory(
    private val context: Context,
    private val tags: ArrayList<String>,
    private val productCardDataSource: ProductData,
    private val useCache: Boolean,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, but it matches the class test: passing that test means T is
     * TagCategoryViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TagCategoryViewModel or a supertype of it can be served; any other requested class falls
        // through to the exception.
        return if (modelClass.isAssignableFrom(TagCategoryViewModel::class.java)) {
            // A new repository and view model are built on every call.
            TagCategoryViewModel(
                tags,
                ProductCardRepositoryImpl(
                    productCardDataSource,
                    ProductCardRequestFactory(context),
                    ProductCardResponseMapper(context),
                    useCache,
                ),
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
