package app.wallet.ui

class ItemGetterLambda(private val items: List<*>): (Int)->Any? {

  /**
   * Always returns null; the index lookup still throws when out of range.
   */
  override fun invoke(index: Int): Any? {
    // The item is only looked up; no content type is given for it.
    items[index]
    return null
  }
}
