package app.ui

/** The app's short messages and inflaters: util.LayoutInflaterProvider, under the name the store-use page's close uses. */
typealias LayoutInflaterProvider = util.LayoutInflaterProvider
