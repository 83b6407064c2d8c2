/*
 * Plain immutable models a card binds to: SalePageUiModel groups the price, picture, favourite,
 * promotion and template-field models beside the id, title and restriction flag, and the enums fix
 * the choices a card can make.
 */
package salepage.ui

import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.talmeria.TalmeRia

/** What a product card shows of a sale page, as [SalePageUiMapper] maps it. */
data class SalePageUiModel(
    val salePageId: Int,
    val salePageTitle: String,
    val price: ProductPriceUiModel,
    val picture: PictureUiModel,
    val fav: FavoriteUiModel,
    val talmeRia: TalmeRia?,
    val isRestricted: Boolean,
    val pricePromotion: PricePromotionUiModel?,
    val templateFields: MetaFieldsUiModel?,
    val discountPrice: DiscountPrice,
)

/** The card's price and listed price as text, which of them comes first, and whether it is sold out. */
data class ProductPriceUiModel(val price: String, val suggestPrice: String, val priceOrder: PriceOrder, val soldOutStatus: SoldOutStatus)

/** The card's pictures, whether the restricted tag covers them, and the cover over them (sold out, coming soon) if any. */
data class PictureUiModel(val picItems: List<PictureItemUiModel>, val shouldShowRestrictedTag: Boolean, val cardViewOptions: CardViewOptions?)

/** One picture of the card with its badges. */
data class PictureItemUiModel(val pictureUrl: String, val badgeTags: List<String>, val shouldShowRestrictedTag: Boolean)

/**
 * Whether the sale page is in the favourites list.
 */
data class FavoriteUiModel(val isInFav: Boolean)

/** The price a running promotion gives, with its label. */
data class PricePromotionUiModel(val price: String, val suggestPrice: String, val promotionLabel: String?)

/** The shop's template fields of the card, in the template's order. */
data class MetaFieldsUiModel(val fields: List<TemplateFieldUiModel>)

/**
 * One template field: key and value text, how the value and the field show, and its text size,
 * weight and colour; textSize and textColor may be null.
 */
data class TemplateFieldUiModel(
    val key: String,
    val value: String,
    val displayType: TemplateFieldType,
    val templateDisplayType: TemplateDisplayType,
    val textSize: Int?,
    val textWeight: TextWeight,
    val textColor: String?,
)

/** Where the card's cover sits over its picture. */
enum class CardPosition { MIDDLE, BOTTOM }

/** How the cover shows: a tag over the picture, or a belt along it. */
enum class CardBadgeType { Tag, Belt }

/**
 * Which of price and suggestPrice the card shows first.
 */
enum class PriceOrder { PriceFirst, SuggestPriceFirst }

/**
 * The price model's sold-out state, either Normal or SoldOut.
 */
enum class SoldOutStatus { Normal, SoldOut }

/**
 * How a template field's value shows; only single-line text has a named kind.
 */
enum class TemplateFieldType { SingleLineText, Unknown }

/**
 * Where a template field shows: as a primary or secondary label, or as plain text.
 */
enum class TemplateDisplayType { PrimaryLabel, Text, SecondaryLabel, Unknown }
