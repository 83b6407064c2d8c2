package ui.pages

import screen.contract.Presenter

/** Actions of a page's banners, and the presenter that reloads the page. */
open class BannerClickActions {
    @JvmField
    var presenter: Presenter? = null
}
