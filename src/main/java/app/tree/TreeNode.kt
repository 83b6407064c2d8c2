/*
 * A tree row; expend starts false, so its children start hidden.
 */
package app.tree

/** A row of a tree: its [title], the rows that open below it ([nextList]) and whether they show ([expend]). */
class TreeNode(val title: String, val nextList: List<TreeNode> = emptyList()) {
    var expend: Boolean = false
}
