package app.router2

interface RouterListener {
    fun navigateTo(route: String)
    fun reset()
    fun replaceWith(route: String)

    object RouterListenerHelper {
        // The given route is not used; navigation always goes to the router root.
        fun resetAndNavigate(listener: RouterListener, route: String) {
            // Reset runs first so the router root is pushed onto a cleared stack.
            listener.reset()
            listener.navigateTo("NyRouter")
        }
    }
}
