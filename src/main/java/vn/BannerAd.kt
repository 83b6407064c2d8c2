package vn

/** An advertising banner a category page shows: its picture and the link it opens. */
data class BannerAd(val picUrl: String?, val linkUrl: String?)
