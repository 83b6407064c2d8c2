package mapper

/** A product card's UI model, as [salepage.ui.SalePageUiMapper] makes it. */
typealias ProductCardUiModel = salepage.ui.SalePageUiModel
