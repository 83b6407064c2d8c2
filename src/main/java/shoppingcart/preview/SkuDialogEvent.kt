package shoppingcart.preview

/** Shows or hides the preview's progress. */
data class SkuDialogEvent(val isShow: Boolean)
