package app.presenter

/** The coupon screen's tab to show, and the controller that asked for it. */
data class DrawableRes(val tab: AppScheme, val controller: String)
