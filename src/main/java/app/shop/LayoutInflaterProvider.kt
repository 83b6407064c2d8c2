package app.shop

/** The layout inflater of a context, under the name the member zone's dashboard uses. */
typealias LayoutInflaterProvider = inflation.LayoutInflaterProvider
