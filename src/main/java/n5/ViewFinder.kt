package n5

/** Looks a view's children up on first use, under the name the promotion item view imports. */
typealias ViewFinder = app.view.ViewFinder
