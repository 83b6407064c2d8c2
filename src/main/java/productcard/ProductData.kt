package productcard

/** The product cards' data source, as the product module provides it; its users read nothing of it here. */
class ProductData
