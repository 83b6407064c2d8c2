package com.torlanix.data.model.cms.model.data

/** The shape of a product card's picture: its height over its width. */
data class CmsProductCardEdge(val heightWidthRatio: Double)
