package tagitem

/** A product row of a tag page, as the page's loaders name it. */
typealias TagCategoryItem = tagcategoryitem.TagCategoryItem

/** A tag page's first recommendations, as the page's loaders name them. */
typealias RecommendAItem = tagcategoryitem.RecommendAItem
