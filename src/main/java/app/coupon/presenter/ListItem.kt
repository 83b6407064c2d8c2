package app.coupon.presenter

/**
 * An item for a typed list, with its view type and data.
 */
interface ListItem<T> {

    /**
     * View type
     * @return view type
     */
    fun getViewType(): Int

    /**
     * Data container
     * @return ItemData
     */
    val itemData: T
}
