/*
 * Holds a group's items; the list defaults to empty when built without one. Each item pairs a sale
 * page id with its title, and neither has a default.
 */
package com.torlanix.data.model.talmeria

/** The sale page group a product belongs to: its other sale pages, each with its title. */
data class TalmeRia(val groupItems: List<GroupItem> = emptyList()) {
    data class GroupItem(val salePageId: Int, val title: String)
}
