/*
 * An interface for presenters whose content can be loaded again on demand.
 */
package screen.contract

/** A screen's presenter that can load its content again. */
interface Presenter {
    fun refresh()
}
