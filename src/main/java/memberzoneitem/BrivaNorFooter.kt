package memberzoneitem

/** The end of the member zone's list. */
object BrivaNorFooter
