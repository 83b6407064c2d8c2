package rxutil

import g5.BaseSubscriber

/** A subscriber that takes any value; errors are reported. */
abstract class SimpleDisposableObserver : BaseSubscriber<Any>()
