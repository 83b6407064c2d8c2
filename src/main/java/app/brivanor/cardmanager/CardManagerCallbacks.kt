/*
 * Two no-argument hooks that an implementer supplies: one to refresh and one to dismiss.
 */
package app.brivanor.cardmanager

interface CardManagerCallbacks {
    fun onRefresh()
    fun onDismiss()
}
