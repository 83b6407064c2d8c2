/*
 * Builds its layout in code, then mirrors the ShoppingCartPreviewViewModel. Each previewList
 * emission redraws one button per preview group, the progress and empty events toggle their views,
 * and dataEvent hands over to the activity's cart. A row's tap passes its raw previewType to
 * selectPreviewType. Loading starts on every view creation, after the observers are in place.
 */
package com.torlanix.module.shoppingcart.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import shoppingcart.preview.PreviewType
import shoppingcart.preview.ShoppingCartPreviewViewModel
import shoppingcart.preview.SkuDialogEvent

/**
 * The cart's preview (where the app profile turns it on): the cart's items by the way they reach
 * the member, delivered or taken at a retail store; choosing one goes on to the cart.
 */
class ShoppingCartPreviewFragment : Fragment() {
    val viewModel: ShoppingCartPreviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so this padding does not scale with screen density.
            setPadding(24, 24, 24, 24)
            addView(ProgressBar(context).apply { id = R.id.shoppingcart_preview_progress })
            // Starts hidden; only emptyStateEvent shows it.
            addView(TextView(context).apply { id = R.id.shoppingcart_preview_empty; setText(R.string.shoppingcart_preview_empty); visibility = View.GONE })
            addView(LinearLayout(context).apply { id = R.id.shoppingcart_preview_list; orientation = LinearLayout.VERTICAL })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        val rows = view.findViewById<LinearLayout>(R.id.shoppingcart_preview_list)
        viewModel.previewList.observe(owner) { list ->
            rows.removeAllViews()
            list.forEach { wrapper ->
                val way = getString(if (PreviewType.from(wrapper.previewType) == PreviewType.RetailStore) R.string.shoppingcart_preview_retail_store else R.string.shoppingcart_preview_delivery)
                rows.addView(Button(requireContext()).apply {
                    // Example: products A with qty 1 and B with qty 2 read "A × 1, B × 2", joined
                    // by joinToString's default comma separator.
                    text = getString(R.string.shoppingcart_preview_row, way, wrapper.productList.joinToString { "${it.title} × ${it.qty}" })
                    isAllCaps = false
                    setOnClickListener { viewModel.selectPreviewType(requireContext(), wrapper.previewType) }
                })
            }
        }
        viewModel.emptyStateEvent.observe(owner) { view.findViewById<View>(R.id.shoppingcart_preview_empty).visibility = View.VISIBLE }
        viewModel.progressEvent.observe(owner) {
            // Any value that is not a SkuDialogEvent with isShow true hides the progress.
            view.findViewById<View>(R.id.shoppingcart_preview_progress).visibility = if ((it as? SkuDialogEvent)?.isShow == true) View.VISIBLE else View.GONE
        }
        // Does nothing when the host activity is not a ShoppingCartActivity.
        viewModel.dataEvent.observe(owner) { (activity as? ShoppingCartActivity)?.showCart() }
        // Called after the observers are registered, so the first results get drawn.
        viewModel.getShoppingCartPreviewData()
    }
}
