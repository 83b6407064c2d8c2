package com.torlanix.data.model.shopapp.home

/** A promotion a home shows: its id, name and label, and whether the promotion engine runs it. */
data class Promotion(val promotionId: Int, val name: String?, val label: String?, val isPromotionEngine: Boolean)
