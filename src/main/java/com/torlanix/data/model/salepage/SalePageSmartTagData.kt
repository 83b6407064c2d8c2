package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The smart tags of a sale page: tags the shop's search gives it, each linking to its products. */
data class SalePageSmartTagData(val tags: List<Android_smartTagDataQuery.Tag> = emptyList())
