package com.torlanix.data.model.infomodule

/** An item of the shop's info module (type Article, Album or Video) as a home recommends it: its id, title and summary. */
data class InfoModuleItemOfficial(val type: String, val id: Int, val title: String, val summary: String)
