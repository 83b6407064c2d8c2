package memberzoneitem

/** An entry of the member zone (title, icon, description, notice, tap), under the name its list gives it. */
typealias EntranceItem = memberzoneitems.BrivaNorInfoItem
