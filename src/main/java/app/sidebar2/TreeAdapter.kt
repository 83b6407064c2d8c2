/*
 * Keeps the shown rows as one flat list in which an open row's rows follow it directly. Each bind
 * gives the row a click handler holding a TreeNodeHolder. The handler opens or closes rows through
 * the Callback in rows, which changes nodes and notifies RecyclerView. selectedPosition is shared
 * by every adapter.
 */
package app.sidebar2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.holder.CmsItemClickHandler
import app.tree.TreeNode

/**
 * The rows of a tree of [TreeNode]s, an open row's rows under it: a tap on a row tells
 * [onClickListener], then opens or closes the rows below it (CmsItemClickHandler), which this
 * adapter shows as the rows' [Callback].
 */
class TreeAdapter(roots: List<TreeNode>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told when a row's rows open or close. */
    interface Callback {
        /**
         * The implementation removes the count rows after position, so count must include the rows
         * of open rows below, as expandedChildCount counts them.
         */
        fun onCollapse(position: Int, count: Int)

        /**
         * children go directly after position, in the order given.
         */
        fun onExpand(position: Int, node: TreeNode, children: List<TreeNode>, viewType: Int)

        /**
         * The adapter's own callback only clamps selectedPosition to the rows left.
         */
        fun onCompleted()
    }

    /** A row's holder as the click handler sees it: the rows, the row's place and the open rows' places. */
    class TreeNodeHolder(
        val viewHolder: RecyclerView.ViewHolder,
        val nodes: List<TreeNode>,
        val callback: Callback,
        val expandedPositions: MutableList<Int>,
        val onClickListener: View.OnClickListener,
    ) {
        /**
         * Read when asked, so it follows rows moved since binding; it is NO_POSITION while the
         * holder has no place in the adapter.
         */
        val position: Int
            get() = viewHolder.bindingAdapterPosition

        /** How many rows show under this row: its rows and those of its open rows. */
        fun expandedChildCount(at: Int = position): Int {
            var count = 0
            // Each child's place skips the rows already counted. With row 0 open, an open child at
            // 1 that has one row at 2, and a closed child at 3, the count is 3.
            repeat(nodes[at].nextList.size) {
                val child = at + count + 1
                count += 1 + if (nodes[child].expend) expandedChildCount(child) else 0
            }
            return count
        }
    }

    /** The rows shown. */
    val nodes: MutableList<TreeNode> = roots.toMutableList()

    /** Places of the open rows, in order. */
    val expandedPositions: MutableList<Int> = mutableListOf()

    override fun getItemCount(): Int = nodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = nodes[position].title
        // A new handler is made on each bind. rows is declared below but is set at construction,
        // before any bind.
        holder.itemView.setOnClickListener(CmsItemClickHandler(2, TreeNodeHolder(holder, nodes, rows, expandedPositions, onClickListener), nodes))
    }

    private val rows = object : Callback {
        override fun onCollapse(position: Int, count: Int) {
            // subList is a view, so clear removes these rows from nodes. They are marked closed
            // first, so a row reopened later counts them as closed.
            val removed = nodes.subList(position + 1, position + 1 + count)
            removed.forEach { it.expend = false }
            removed.clear()
            nodes[position].expend = false
            this@TreeAdapter.notifyItemRangeRemoved(position + 1, count)
        }

        override fun onExpand(position: Int, node: TreeNode, children: List<TreeNode>, viewType: Int) {
            node.expend = true
            nodes.addAll(position + 1, children)
            this@TreeAdapter.notifyItemRangeInserted(position + 1, children.size)
        }

        override fun onCompleted() {
            // Keeps the selection inside the list: 7 with 5 rows left becomes 4, and an empty list
            // gives -1, which is NO_POSITION.
            selectedPosition = selectedPosition.coerceAtMost(nodes.size - 1)
        }
    }

    companion object {
        /** The row chosen last; rows that open or close above it move it. */
        @JvmStatic
        var selectedPosition: Int = RecyclerView.NO_POSITION
    }
}
