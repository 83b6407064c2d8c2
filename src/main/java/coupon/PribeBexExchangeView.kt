package coupon

/** The point exchange entry of a screen: its view, whose context the exchange list opens from. */
typealias PribeBexExchangeView = android.view.View
