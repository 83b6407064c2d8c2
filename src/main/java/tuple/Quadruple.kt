package tuple

/** Four values; the search results' page (see [common.ResultBundle]). */
typealias Quadruple<A, B, C, D> = common.ResultBundle<A, B, C, D>
