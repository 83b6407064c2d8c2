/*
 * Turns one ProductCardEntity into a SalePageUiModel for display. createUiModel picks an overlay
 * in which coming-soon status wins over sold-out. It builds the picture list and formats the
 * regular and discounted prices through SalePagePriceFormatter and PricePromotionMapper. It also
 * looks up the favorite flag and hands template fields to getTemplateFieldsUIModel. The discount
 * depends on System.currentTimeMillis, so the same entity can map differently at different times.
 */
package salepage.ui

import android.content.Context
import app.helper.FavoriteHelper
import app.helper.SalePagePriceFormatter
import app.productcard.ProductCardEntity
import app.ui.getSoldOutText
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.productcard.TemplateField
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.utils.ComingSoonUtils
import com.torlanix.utils.SellingTimeRange
import metafield.MetaFieldValue
import productcard.ProductCardConfig

/**
 * The Context is passed to every formatter, config, favorites and coming-soon helper that
 * createUiModel builds.
 */
class SalePageUiMapper(
    private val context: Context
) {

    fun createUiModel(
        data: ProductCardEntity,
        memberCollectionIds: List<String>,
        isMember: Boolean,
        isHideRestricted: Boolean,
        templateFields: ArrayList<TemplateField>
    ): SalePageUiModel {

        // The same time range feeds both the overlay choice and the soldOutStatus check further
        // down.
        val timeRange = SellingTimeRange(
            data.sellingStartDateTime.value,
            data.listingStartDateTime.value,
            data.isShowSellingStartDateTime,
            data.enableIsComingSoon
        )

        val isComingSoon = ComingSoonUtils.isComingSoon(timeRange, context)
        val isSoldOut = data.isSoldOut
        val isRestrict = data.isRestricted

        // Precedence is coming soon, then sold out, then no overlay (null). A sold-out item that
        // is still coming soon gets the belt, not the sold-out tag.
        val cardViewOptions: CardViewOptions? = if (isComingSoon) {
            // The two coming-soon texts come from the same helper and differ only in its last
            // boolean argument.
            CardViewOptions(
                cardPosition = CardPosition.BOTTOM,
                isCovered = false,
                cardStyle = CardBadgeType.Belt,
                coverText = ComingSoonUtils.getComingSoonText(
                    context,
                    data.sellingStartDateTime.value,
                    data.isShowSellingStartDateTime,
                    true
                ),
                comingSoonText = ComingSoonUtils.getComingSoonText(
                    context,
                    data.sellingStartDateTime.value,
                    data.isShowSellingStartDateTime,
                    false
                )
            )
        } else if (isSoldOut) {
            // For sold out, the cover text and comingSoonText are the same string.
            CardViewOptions(
                cardPosition = CardPosition.MIDDLE,
                isCovered = true,
                cardStyle = CardBadgeType.Tag,
                coverText = getSoldOutText(context, data.soldOutActionType),
                comingSoonText = getSoldOutText(context, data.soldOutActionType)
            )
        } else null

        // If multiplePicUrls is empty, the single picture is used as a one-item list. Only index 0
        // gets a badge: with three URLs, the first item holds one badge URL and the other two hold
        // empty lists.
        val picItems = (
            if (data.multiplePicUrls.isEmpty()) listOf(data.singlePicUrl) else data.multiplePicUrls
            ).mapIndexed { index, url ->
            PictureItemUiModel(
                pictureUrl = url,
                badgeTags = if (index == 0) listOf(DisplayTagUtils.getProductBadgeImageUrl(data.displayTags)) else listOf(),
                shouldShowRestrictedTag = isRestrict && !isHideRestricted
            )
        }

        val productPrice = data.price
        val productSuggestPrice = data.suggestPrice
        val priceDisplayType = data.priceDisplayType

        // Only PointPay passes the pairs price and point to the formatter; every other display
        // type passes nulls for both.
        val priceUiModel =
            if (priceDisplayType == PriceDisplayType.PointPay) {
                SalePagePriceFormatter(context).format(
                    productPrice,
                    productSuggestPrice,
                    data.pairsPrice,
                    data.pairsPoint
                )
            } else {
                SalePagePriceFormatter(context).format(
                    productPrice,
                    productSuggestPrice,
                    null,
                    null
                )
            }

        // The discount uses the current clock, the member's collection ids and isMember together
        // with the regular and suggested price.
        val discountPrice =
            PricePromotionMapper().mapDiscountPrice(
                OriginalPrice(productPrice, productSuggestPrice),
                memberCollectionIds,
                data.pricePromotion,
                System.currentTimeMillis(),
                isMember
            )
        // Point-pay prices get no discounted price line
        val discountPriceUiModel = if (priceDisplayType == PriceDisplayType.PointPay) {
            null
        } else {
            // The discounted prices are formatted without pairs values, like the non-PointPay
            // branch above.
            SalePagePriceFormatter(context).format(
                discountPrice.price,
                discountPrice.suggestPrice,
                null,
                null
            )
        }

        return SalePageUiModel(
            salePageId = data.salePageId,
            salePageTitle = data.title,
            price = ProductPriceUiModel(
                price = priceUiModel.price,
                suggestPrice = priceUiModel.suggestPrice,
                priceOrder = if (ProductCardConfig(context).isPriceFirst) {
                    PriceOrder.PriceFirst
                } else {
                    PriceOrder.SuggestPriceFirst
                },
                soldOutStatus = if (ComingSoonUtils.isComingSoon(timeRange, context)) {
                    SoldOutStatus.Normal
                } else if (data.isSoldOut) {
                    SoldOutStatus.SoldOut
                } else {
                    SoldOutStatus.Normal
                }
            ),
            picture = PictureUiModel(
                picItems = picItems,
                shouldShowRestrictedTag = isRestrict && !isHideRestricted,
                cardViewOptions = cardViewOptions
            ),
            fav = FavoriteUiModel(
                isInFav = FavoriteHelper(context).getFavorites().contains(data.salePageId)
            ),
            talmeRia = data.talmeRia,
            isRestricted = data.isRestricted,
            pricePromotion =
            discountPriceUiModel?.let {
                // pricePromotion is null exactly when the display type is PointPay. It takes the
                // formatted discount prices but the label straight from the mapper result.
                PricePromotionUiModel(
                    price = discountPriceUiModel.price,
                    suggestPrice = discountPriceUiModel.suggestPrice,
                    promotionLabel = discountPrice.promotionLabel
                )
            },
            templateFields = getTemplateFieldsUIModel(templateFields, data.metaFields ?: MetaFieldModel(), data.title),
            discountPrice = discountPrice
        )
    }

    /**
     * Returns null only when no template fields are given. Otherwise it returns a model whose list
     * may be empty.
     */
    private fun getTemplateFieldsUIModel(
        fromTemplateFields: java.util.ArrayList<TemplateField>,
        salePageMetaFields: MetaFieldModel,
        title: String
    ): MetaFieldsUiModel? {
        if (fromTemplateFields.isEmpty()) return null
        // The sale page title is added under "salepage_title" as single-line text, replacing any
        // meta field with that key.
        val fieldMap = salePageMetaFields.toFieldMap().toMutableMap().apply {
            put(
                "salepage_title",
                MetaFieldValue(
                    title,
                    TemplateFieldType.SingleLineText.toString()
                )
            )
        }
        // Output order follows fromTemplateFields. Keys missing from the map are skipped, and a
        // key listed twice yields two entries.
        val fields = mutableListOf<TemplateFieldUiModel>().apply {
            fromTemplateFields.forEach { field ->
                fieldMap[field.key]?.let {
                    // String matching is exact and case-sensitive. Any unrecognised type, display
                    // type or weight becomes Unknown instead of failing.
                    add(
                        TemplateFieldUiModel(
                            key = field.key,
                            value = it.value,
                            displayType = when (it.type) {
                                "SingleLineText" -> TemplateFieldType.SingleLineText
                                else -> TemplateFieldType.Unknown
                            },
                            templateDisplayType = when (field.displayType) {
                                "PrimaryLabel" -> TemplateDisplayType.PrimaryLabel
                                "Text" -> TemplateDisplayType.Text
                                "SecondaryLabel" -> TemplateDisplayType.SecondaryLabel
                                else -> TemplateDisplayType.Unknown
                            },
                            textSize = field.textSize,
                            textWeight = when (field.textWeight) {
                                "Normal" -> TextWeight.Normal
                                "Bold" -> TextWeight.Bold
                                else -> TextWeight.Unknown
                            },
                            textColor = field.textColor
                        )
                    )
                }
            }
        }
        return MetaFieldsUiModel(fields)
    }
}
