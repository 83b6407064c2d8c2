/*
 * Lets a page set its title and subtitle, either of which may be null, and show a message.
 */
package ui.pages

interface PageView {
    fun setTitle(title: String?)

    fun setSubtitle(subtitle: String?)

    fun showMessage(str: String)
}
