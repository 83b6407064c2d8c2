/*
 * Lets category code use the shared sort types under its own names; SalePageOrder and
 * CategoryTitle both mean SortOption.
 */
package com.torlanix.category

/** The order a category's or a tag's sale pages are listed in. */
typealias SalePageOrder = sort.SortOption

typealias OrderBy = sort.OrderBy

/** The title of a list's sort button: the order it is sorted in. */
typealias CategoryTitle = sort.SortOption
