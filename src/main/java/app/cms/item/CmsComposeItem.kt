package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** The home page's member card block, drawn with Compose; its spacing. */
data class CmsComposeItem(val spaceInfo: CmsSpaceInfo?)
