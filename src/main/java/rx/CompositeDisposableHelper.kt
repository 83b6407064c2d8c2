package rx

/** Subscriptions kept to be ended together, under the name the checkout uses. */
typealias CompositeDisposableHelper = util.CompositeDisposableHelper
