package member

/** A link row of the member zone, with what its title and notice read, under the name its row holder gives it. */
typealias BrivaNorItemWithData = memberzonelink.BrivaNorLinkItem
