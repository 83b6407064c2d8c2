/*
 * Holds a CMS live buy block's data: the nested CmsLiveBuy carries the block's spacing, its title
 * and the address of the page it shows.
 */
package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A CMS live buy block: the shop's live selling page it shows, with the block's spacing and title. */
data class CmsLiveBuyItem(val liveBuy: CmsLiveBuy) {
    data class CmsLiveBuy(val cmsSpaceInfo: CmsSpaceInfo, val title: CmsTitle, val url: String)
}
