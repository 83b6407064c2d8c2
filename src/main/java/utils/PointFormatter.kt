package utils

/** Points as the member zone writes them (1,234.5), under the name its points row uses. */
typealias PointFormatter = formatting.PointFormatter
