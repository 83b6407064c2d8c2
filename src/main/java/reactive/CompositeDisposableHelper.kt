package reactive

/** Subscriptions kept to be ended together, under the name the points page uses. */
typealias CompositeDisposableHelper = util.CompositeDisposableHelper
