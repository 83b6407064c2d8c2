package recommend

/** A recommendation row, under the name the second screen's recommendation observer imports. */
typealias ComposeItem = app.product.firstscreen.model.ComposeItem
