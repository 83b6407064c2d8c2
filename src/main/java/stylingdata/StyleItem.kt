package stylingdata

/** A staff board work, by its id. */
class StyleItem(@JvmField val id: String)
