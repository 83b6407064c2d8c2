package memberzoneitem

/** The shop's own section of links in the member zone, under the name its list gives it. */
typealias CustomSectionItem = promotion.MemberDashboardData
