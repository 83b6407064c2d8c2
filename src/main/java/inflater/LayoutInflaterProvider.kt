package inflater

/** The layout inflater of a context, as the design-cloud dialogs name its provider. */
typealias LayoutInflaterProvider = inflation.LayoutInflaterProvider
