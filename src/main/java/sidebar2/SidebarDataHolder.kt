/*
 * Marker interface that adds nothing to SidebarData.
 */
package sidebar2

interface SidebarDataHolder : SidebarData
