package y8

import com.torlanix.graphql.api.salePageList.Android_getShopCategoryPromotionQuery

/** A promotion a category page shows: its id, name and end. */
class PromotionItem(val promotion: Android_getShopCategoryPromotionQuery.Promotion)
