package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** A CMS countdown block: its timer, spacing and whether a title stands over it. */
data class CmsTimerItem(val detail: CmsTimer, val spaceInfo: CmsSpaceInfo?, val isTitleTurnOn: Boolean) {
    /** The timer's colours (empty: the theme's) and the times it counts from and down to (ms). */
    data class CmsTimer(val backgroundColor: String?, val textColor: String?, val startTime: Long?, val endTime: Long?)
}
