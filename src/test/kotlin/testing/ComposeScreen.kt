/*
 * Reads Compose content inside ordinary Android views through the semantics tree that Compose
 * keeps for tests. It finds every Compose root under a view and walks each root's semantics nodes
 * parent first. It then reads each node's Text property. texts, enabled and click all search that
 * same flattened list, and each uses the first node whose texts contain the given string.
 */
package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What Compose shows under a view: its texts, and clicks on them, as a person reads and taps. */
object ComposeScreen {
    private fun roots(view: View): List<RootForTest> = when {
        // The search stops at a root, because its content is reached through its semantics and not
        // through its child views.
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        // Pre-order: a node comes before its children, so a container's texts come before the
        // texts inside it.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return roots(view).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts shown, top to bottom. */
    fun texts(view: View): List<String> = nodes(view).flatMap { it.texts() }.filter { it.isNotBlank() }

    /** Whether what shows [text] takes taps. */
    fun enabled(view: View, text: String): Boolean =
        nodes(view).first { text in it.texts() }.config.getOrNull(SemanticsProperties.Disabled) == null

    /** Clicks what shows [text]; fails when nothing clickable shows it. */
    fun click(view: View, text: String) {
        // Takes the first node that both shows the text and carries an OnClick action; a node that
        // shows the text without such an action is passed over.
        val node = nodes(view).firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("nothing clickable shows \"$text\" in ${texts(view)}")
        // Calls the action's lambda directly, with no touch events; a registered action with a
        // null lambda throws here.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
