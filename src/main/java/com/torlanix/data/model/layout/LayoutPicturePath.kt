package com.torlanix.data.model.layout

/** Where a layout picture is, without its scheme ("//host/path"). */
data class LayoutPicturePath(val fullUrl: String? = null)
