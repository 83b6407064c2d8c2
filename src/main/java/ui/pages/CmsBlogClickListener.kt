/*
 * One callback per tapped article; BannerClickActions implements it by opening the item's link.
 */
package ui.pages

import app.cms.model.CmsBlogItem

/** What a tap on an article of a CMS blog block does. */
interface CmsBlogClickListener {
    fun onBlogClick(item: CmsBlogItem)
}
