package com.torlanix.data.model.layout

/** The layout pictures of one ad code of a page. */
class LayoutTemplateCodeAndData(@JvmField val Code: String, @JvmField val Data: List<LayoutTemplateData>)

/** What the shop's recommended sale page list answered: its return code. */
data class RecommendSalePageListReturnCode(val returnCode: String)
