package app.cms.model

/** An article of a CMS blog block: its title, summary, picture and the link a tap opens. */
data class CmsBlogItem(val title: String, val summary: String, val imageUrl: String?, val linkUrl: String?)
