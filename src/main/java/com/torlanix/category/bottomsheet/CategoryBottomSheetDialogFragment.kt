/*
 * Builds the sheet's content in code: a bold header, then one indented row for each category,
 * added depth first so that every category appears directly under its parent. The tree and the
 * selected id come from the arguments, and a row's click reports that category, then dismisses.
 */
package com.torlanix.category.bottomsheet

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * The shop's categories as a tree, each under its parent, the one shown in bold; a tap tells
 * [listener] the category picked and closes the sheet. Its arguments give the tree
 * ("key.category.tree") and the category shown ("key.category.tree.selected.id").
 */
class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * Called before the sheet dismisses; while it is null, a tap only closes the sheet.
     */
    var listener: ((CategoryTreeItem) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 12dp in pixels, shared by the header and the rows.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        rows.addView(TextView(context).apply {
            setText(R.string.salepage_list_categories)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding)
        })
        val args = requireArguments()
        // A missing id reads as 0, so then no row is bold unless a category has id 0.
        val selectedId = args.getInt(SELECTED_ID)
        val tree = BundleCompat.getParcelable(args, TREE, CategoryTreeItem::class.java)
        // Adds the item, then all its children one level deeper, so each subtree follows its
        // parent.
        fun add(item: CategoryTreeItem, depth: Int) {
            rows.addView(TextView(context).apply {
                text = item.name
                if (item.id == selectedId) setTypeface(typeface, Typeface.BOLD)
                // The indent grows with depth: at 36px padding, depth 0 starts 36px in and depth 2
                // starts 108px in.
                setPadding(padding * (depth + 1), padding / 2, padding, padding / 2)
                setOnClickListener {
                    listener?.invoke(item)
                    dismiss()
                }
            })
            item.children.forEach { add(it, depth + 1) }
        }
        // The root item itself is not listed, only what lies under it; with no tree only the
        // header shows.
        tree?.children.orEmpty().forEach { add(it, 0) }
        // Wrapped in a ScrollView so a long tree can scroll.
        return ScrollView(context).apply { addView(rows) }
    }

    companion object {
        const val TREE = "key.category.tree"
        const val SELECTED_ID = "key.category.tree.selected.id"
    }
}
