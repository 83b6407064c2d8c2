package memberzoneitem

/** The member's shipping counts, under the name the member zone's list gives them. */
typealias ShippingStatusItem = memberzoneitems.ShippingCountItem
