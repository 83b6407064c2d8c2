package com.torlanix.data.model.infomodule

/** One article, album or video of the info module, with the products it shows. */
data class InfoModuleCommonDetailData(
    val title: String? = null,
    val subtitle: String? = null,
    val publishedDate: String? = null,
    val imageUrl: String? = null,
    val introduction: String? = null,
    val content: String? = null,
    val clipLink: String? = null,
    val galleryList: List<String> = emptyList(),
    val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
)
