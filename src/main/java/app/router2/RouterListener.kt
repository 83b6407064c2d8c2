package app.router2

interface RouterListener {
    fun navigateTo(route: String)
    fun reset()
    fun replaceWith(route: String)

    object RouterListenerHelper {
        fun resetAndNavigate(listener: RouterListener, route: String) {
            // Reset runs first so the route is pushed onto a cleared stack.
            listener.reset()
            listener.navigateTo(route)
        }
    }
}
