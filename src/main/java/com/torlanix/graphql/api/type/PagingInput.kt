package com.torlanix.graphql.api.type

import h0.k_2

/** A page of a list query: how many items (fetchCount) from which index on. */
data class PagingInput(val fetchCount: k_2<Int>, val startIndex: Int)
