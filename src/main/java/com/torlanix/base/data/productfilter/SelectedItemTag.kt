package com.torlanix.base.data.productfilter

/** A product tag picked in a filter: its group key and its id. */
data class SelectedItemTag(val key: String, val tagId: String)
