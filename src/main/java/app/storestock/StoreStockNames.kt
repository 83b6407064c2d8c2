package app.storestock

/** Where the store stock's settings come from: the [StoreStockConfig]. */
typealias StoreStockRepository = StoreStockConfig

/** The store stock screen's view model. */
internal typealias StoreStockQueryResultViewModel = StoreStockViewModel
