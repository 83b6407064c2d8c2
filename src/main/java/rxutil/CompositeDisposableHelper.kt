package rxutil

/** Subscriptions kept to be ended together, under the name the code redeem uses. */
typealias CompositeDisposableHelper = util.CompositeDisposableHelper
