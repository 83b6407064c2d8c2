package searchorder

/** The order a search asks its results in. */
typealias SearchOrder = sort.SortOption
