package ui

/** A view that follows its screen's lifecycle, as the product card views name it. */
typealias BaseView = views.BaseView
