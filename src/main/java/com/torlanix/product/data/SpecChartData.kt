package com.torlanix.product.data

/** The sale page's size table: its title, the page it links to and its content. */
data class SpecChartData(val title: String?, val link: String?, val content: String?)
