package lp

/** A view whose click another view hands on to it (MultiActionClickListener's case 2). */
typealias ClickableView = android.view.View
