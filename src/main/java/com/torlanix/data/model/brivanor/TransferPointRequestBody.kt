package com.torlanix.data.model.brivanor

/** Moves all the points of one card to another of the member's cards. */
data class TransferPointRequestBody(val shopId: Int, val fromCardCode: String, val toCardCode: String)
