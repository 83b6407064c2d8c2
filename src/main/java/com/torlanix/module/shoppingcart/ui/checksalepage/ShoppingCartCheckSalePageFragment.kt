package com.torlanix.module.shoppingcart.ui.checksalepage

/** The cart's page, under the name its sale page notice's buttons (app.ui.listeners.DialogClickHandler) cast to. */
typealias ShoppingCartCheckSalePageFragment = CheckSalePageFragment
