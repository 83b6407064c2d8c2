/*
 * Models what a tapped drawer row does as a sealed set of three cases, so a when over
 * SidebarAction must handle internal screens, links and custom payloads; LinkTarget wraps a link's
 * address.
 */
package sidebarui

/** What a row of the multi-layer drawer does when it is tapped. */
sealed class SidebarAction {
    /** Opens a screen of the app: its class name, with these arguments. */
    data class Internal(val screen: String, val args: Map<String, Any?> = emptyMap()) : SidebarAction()

    /** Opens a link. */
    data class Link(val target: LinkTarget) : SidebarAction()

    /** Handled by the drawer itself, as its payload says. */
    data class Custom<T : ActionPayload>(val payload: T) : SidebarAction()
}

/** The address a link row opens. */
data class LinkTarget(private val address: String) {
    /**
     * Returns the address unchanged; the field is private, so callers read it only through here.
     */
    fun url(): String = address
}
