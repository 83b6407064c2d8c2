package app.ui

/** The theme colours a price may take. */
enum class PriceColorType { regularColor, specialColor }
