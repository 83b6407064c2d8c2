/*
 * Handles clicks for three unrelated cases chosen by kind, with target and data cast to the types
 * each case expects. Kind 1 shows a confirmation popup for a point transfer to the selected item,
 * using card details read from the bottom sheet's arguments. Kind 0 reports a product card click
 * and then runs the banner product action. Any other kind expands or collapses a tree node.
 * Expanding or collapsing keeps the holder's sorted expanded positions and the shared
 * TreeAdapter.selectedPosition in step with the rows added or removed before the callback is told.
 */
package app.cms.holder

import android.os.Build
import android.view.View
import app.bundle.args.PointTransferListAdapter
import app.bundle.args.PopupCallback
import app.bundle.args.PopupConfirmListener
import app.bundle.args.TransferPointArgs
import app.cms.item.CmsProductBItem
import app.handlers.StringResources
import app.sidebar2.TreeAdapter
import app.strings.ContentDescriptionStrings
import app.tree.TreeNode
import ui.pages.BannerClickActions
import util.PointFormatter
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import java.math.BigDecimal

class CmsItemClickHandler(
    private val kind: Int,
    private val target: Any,
    private val data: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val sheet = target as CardPointTransferBottomSheet
                // first throws NoSuchElementException when no item is selected.
                val item = (data as PointTransferListAdapter).items.first { it.isSelected }
                val title = sheet.requireContext()
                    .getString(StringResources.member_card_manager_transfer_point_popup_title)
                val message = sheet.requireContext()
                    .getString(StringResources.member_card_manager_transfer_point_popup_message)
                // A missing bundle or key falls back to an empty string, so the message can still
                // be formatted.
                val cardName = sheet.arguments?.getString("arg_online_card_name", "") ?: ""
                val cardCode = sheet.arguments?.getString("arg_online_card_code", "") ?: ""
                // From Android 13 the amount comes from TransferPointArgs; older versions read it
                // with getSerializable and a safe cast, so a missing value or one of another type
                // becomes zero.
                val transferPoint: BigDecimal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    sheet.arguments?.let { TransferPointArgs.getTransferPoint(it) } ?: BigDecimal.ZERO
                } else {
                    sheet.arguments?.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
                }
                val popup = NormalCustomPopup.newInstance(
                    title,
                    String.format(message, cardName, cardCode, PointFormatter.format(transferPoint), item.name)
                )
                // Both callbacks are set before show, and the confirm listener gets the sheet and
                // the selected item.
                popup.callback = PopupCallback(popup)
                popup.confirmCallback = PopupConfirmListener(sheet, item, popup)
                popup.show(
                    sheet.requireActivity().supportFragmentManager, "NormalCustomDialog"
                )
            }

            0 -> {
                var holder = target as ProductCardViewHolder
                var productB = data as CmsProductBItem
                var cmsProductClickListener = holder.mOnCmsProductClickListener
                var element = productB.salePage
                // Without a sale page the click does nothing; ProductCardViewHolder also makes the
                // card invisible in that case.
                if (element != null) {
                    var bannerClickActions = cmsProductClickListener.actions
                    var serviceLocator = bannerClickActions.context.getString(
                        ContentDescriptionStrings.fa_cms_product_b
                    )
                    var clickInfo = productB.clickInfo
                    cmsProductClickListener.onProductClick(
                        element, serviceLocator, clickInfo
                    )
                    BannerClickActions.handleProductClick(bannerClickActions, productB.salePage)
                }
            }

            else -> {
                var holder = target as TreeAdapter.TreeNodeHolder
                var list = data as List<TreeNode>

                // The holder's own listener runs on every click, before any expand or collapse
                // work and even for leaf nodes.
                val thisIsClickListener = holder.onClickListener
                thisIsClickListener.onClick(view)

                val nodes = holder.nodes
                // Only nodes with a non-empty nextList toggle; for leaves neither onExpand,
                // onCollapse nor onCompleted is called.
                if (nodes[holder.position].nextList != null && nodes[holder.position].nextList.size > 0) {
                    // The expanded flag is read from the data list at the holder's position, so
                    // the list and nodes must share indexing.
                    val expand = list[holder.position].expend
                    val callback = holder.callback
                    val expandedPositions = holder.expandedPositions
                    if (expand) {
                        val position = holder.position
                        val childCount = holder.expandedChildCount()
                        var lastIndex = expandedPositions.size - 1
                        // Walking backwards lets removeAt run without skipping entries. Positions
                        // from the node through its last child are dropped, and later ones move up
                        // by childCount. For example, collapsing position 2 with 3 children turns
                        // [2, 4, 7] into [4].
                        for (index in lastIndex downTo 0) {
                            if (expandedPositions[index] >= position && expandedPositions[index] <= position + childCount) {
                                expandedPositions.removeAt(index)
                            } else if (expandedPositions[index] > position + childCount) {
                                expandedPositions[index] -= childCount
                            }
                        }
                        // This keeps the selection on the same node after rows above it are
                        // removed.
                        if (TreeAdapter.selectedPosition > position) {
                            TreeAdapter.selectedPosition -= childCount
                        }
                        val collapsePosition = holder.position
                        val collapseCount = holder.expandedChildCount()
                        holder.viewHolder.itemViewType
                        callback.onCollapse(collapsePosition, collapseCount)
                    } else {
                        // Bookkeeping is skipped if the position is already recorded, but onExpand
                        // still fires. Otherwise entries after the position move down by the child
                        // count while scanning from the end. The position is then inserted right
                        // after the first entry at or before it, or at index 0, which keeps the
                        // list sorted. For example, [1, 5] with position 3 and 2 children becomes
                        // [1, 3, 7].
                        if (!expandedPositions.contains(holder.position)) {
                            val position = holder.position
                            val size: Int = nodes[position].nextList.size
                            if (expandedPositions.size != 0) {
                                var index = expandedPositions.size - 1
                                while (true) {
                                    if (index < 0) {
                                        expandedPositions.add(0, position)
                                        break
                                    }
                                    if (expandedPositions[index] <= position) {
                                        expandedPositions.add(index + 1, position)
                                        break
                                    } else {
                                        expandedPositions[index] += size
                                    }
                                    index--
                                }
                            } else {
                                expandedPositions.add(position)
                            }
                            // A selection below the node moves down by the number of inserted
                            // children.
                            if (TreeAdapter.selectedPosition > position) {
                                TreeAdapter.selectedPosition += size
                            }
                        }
                        val expandPosition = holder.position
                        callback.onExpand(
                            expandPosition,
                            nodes[expandPosition],
                            nodes[holder.position].nextList,
                            holder.viewHolder.itemViewType
                        )
                    }
                    // onCompleted follows both onCollapse and onExpand.
                    callback.onCompleted()
                }
            }
        }
    }
}
