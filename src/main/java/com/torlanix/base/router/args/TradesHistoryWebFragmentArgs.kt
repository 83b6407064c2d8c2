package com.torlanix.base.router.args

/** The trades history web page's argument: the page's URL. */
data class TradesHistoryWebFragmentArgs(val tradesHistoryUrl: String)
