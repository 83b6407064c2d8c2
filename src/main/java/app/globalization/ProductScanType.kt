package app.globalization

/** How the shop's scanner reads a product code: the standard look-up or Poya's. */
enum class ProductScanType { Standard, Poya }
