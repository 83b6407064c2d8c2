/*
 * Derives each part of a card from one product LiveData through LiveData.map. map runs its mapper
 * on the main thread, and only while the result is observed. Shared selectors are reused across
 * values, while the lambda forms build a new mapper bound to vm for each product emitted.
 */
package app.productcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/** What a card shows of its product, each part following [ProductCartViewModel.productData]. */
internal fun LiveData<ProductCardEntity>.mapFirstLine(): LiveData<CharSequence> = map(FirstLineSelector)

internal fun LiveData<ProductCardEntity>.mapSecondLine(): LiveData<CharSequence> = map(SecondLineSelector)

internal fun LiveData<ProductCardEntity>.mapBrandName(): LiveData<String> = map(ProductCardBrandNameGetter.instance)

internal fun LiveData<ProductCardEntity>.mapPriceMessageText(): LiveData<CharSequence> = map(MessageFormatter)

internal fun LiveData<ProductCardEntity>.mapCmsProductCardAndImageUrlList(vm: ProductCartViewModel) = map(CmsEdgeListMapper(vm))

/**
 * A fresh FavButtonSettingMapper(vm) is made per value, so no mapper state carries from one
 * emission to the next.
 */
internal fun LiveData<ProductCardEntity>.mapFavButtonSetting(vm: ProductCartViewModel) = map { FavButtonSettingMapper(vm)(it) }

internal fun LiveData<ProductCardEntity>.mapCartButtonVisibility(vm: ProductCartViewModel) = map { FavButtonVisibilityMapper(vm)(it) }

internal fun LiveData<ProductCardEntity>.mapProductStateCombine(vm: ProductCartViewModel) = map { ProductStateMapper(vm)(it) }

/** How many of the product the cart holds. */
internal fun LiveData<ProductCardEntity>.mapSalePageCount(): LiveData<Int> = map { it.productCartQtyWrapper.productCartQty }
