package com.torlanix.data.model.layout

/** A picture the shop shows on a screen (the login screen's banner), with the link it opens. */
data class LayoutTemplateData(
    val picturePath: LayoutPicturePath? = null,
    val linkUrl: String? = null,
    val targetInfo: LayoutTargetInfo = LayoutTargetInfo(),
)

/** What a layout row opens: its target's type (a [app.route.LinkTarget] name). */
data class LayoutTargetInfo(val targetType: String? = null)
