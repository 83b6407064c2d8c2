package listlayout

/** How a Compose product list lays out its products. */
typealias ProductListLayout = productlist.ViewType
