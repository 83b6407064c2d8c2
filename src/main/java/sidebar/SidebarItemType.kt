/*
 * Distinguishes section headers from normal entries in the sidebar list.
 */
package sidebar

enum class SidebarItemType {
    Section,
    Normal
}
