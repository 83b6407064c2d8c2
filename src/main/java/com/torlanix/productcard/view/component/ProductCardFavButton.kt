package com.torlanix.productcard.view.component

/** A product card's heart: the card's FavoriteButton, checked while its sale page is a favourite. */
typealias ProductCardFavButton = com.torlanix.base.views.custom.FavoriteButton
