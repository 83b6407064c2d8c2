package app.ui.listeners

/** A restricted product's age question's answer on the v1 promotion page, under the name its cell's click imports. */
internal typealias PromotionDialogClickListener = DialogClickHandler
