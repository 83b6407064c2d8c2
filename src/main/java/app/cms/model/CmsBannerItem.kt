package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsBanner

/** A CMS block of pictures side by side, each opening its link. */
data class CmsBannerItem(val banner: CmsBanner?)
