package subscriber

/** The app's Rx subscriber under the name the checkout's payment uses. */
typealias BaseSubscriber<T> = g5.BaseSubscriber<T>
