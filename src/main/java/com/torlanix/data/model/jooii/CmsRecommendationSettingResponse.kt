/*
 * Both levels have defaults, so a missing data block reads as inactive.
 */
package com.torlanix.data.model.jooii

/** Whether the CMS product recommendation block is active. */
data class CmsRecommendationSettingResponse(val data: Data = Data()) {
    data class Data(val isActive: Boolean = false)
}
