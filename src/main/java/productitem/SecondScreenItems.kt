package productitem

/** A video about the sale page. */
class VideoItem(@JvmField val url: String, @JvmField val title: String)

/** A smart tag of the sale page and the page of its products. */
class SmartTagItem(@JvmField val url: String, @JvmField val name: String)
