/*
 * Gives CmsPage's banner click interface two shorter names in this package.
 */
package ui.pages

import pages.CmsPage

/** What a tap on a CMS picture does. */
typealias BannerClickHandler = CmsPage.BannerClickHandler

typealias BannerClickCallback = CmsPage.BannerClickHandler
