package com.torlanix.brivanor.v3.cardmanager

/** The bind page's rule: the number of characters a card code has (cardCode, as text). */
data class BindCardState(val cardCode: String)
