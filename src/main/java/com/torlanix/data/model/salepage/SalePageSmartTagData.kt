package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_smartTagDataQuery

import productcard.ProductCardItem

/** The smart tags of a sale page: tags the shop's search gives it, each linking to its products; and the other products carrying them. */
data class SalePageSmartTagData(val tags: List<Android_smartTagDataQuery.Tag> = emptyList(), val products: List<ProductCardItem> = emptyList())
