/*
 * Wires the bar's two buttons, found by their resource ids, to one presenter each. Call setUp
 * after inflation and after setting bottomButtonListener, because each presenter receives the
 * listener's value at that moment. A later change of the property reaches no presenter.
 */
package com.torlanix.ui

import addtocart.AddToCartPresenter
import addtocart.AddToCartRepository
import addtocart.AddToCartView
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.handlers.CmsResourceIds
import tracking.action.ProductPageCartMode

/**
 * The product page's bottom bar: its add-to-cart and buy-now buttons each ask their
 * [AddToCartPresenter] what a tap does, which the page, as the presenter's view, does.
 */
class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Takes a bottom button's tap over from the presenter: isImmediate for buy now. */
    fun interface BottomButtonListener {
        fun onClick(isImmediate: Boolean)
    }

    /** Set before [setUp]: it then takes the buttons' taps. */
    var bottomButtonListener: BottomButtonListener? = null

    /** The presenters of add to cart and buy now, once set up. */
    var presenters: List<AddToCartPresenter> = emptyList()
        private set

    /** Sets the buttons up for the sale page repo holds, view doing what the presenters decide. */
    fun setUp(view: AddToCartView, repo: AddToCartRepository) {
        // The first presenter is add to cart (immediate false) and the second is buy now
        // (immediate true); calling setUp again replaces both presenters and their click
        // listeners.
        presenters = listOf(CmsResourceIds.product_page_add_to_cart to false, CmsResourceIds.product_page_buy_now to true).map { (id, immediate) ->
            AddToCartPresenter(ProductPageCartMode(immediate), view, repo).also { presenter ->
                presenter.bottomButtonListener = bottomButtonListener
                // Both buttons must already be children with these ids when setUp runs.
                findViewById<Button>(id).setOnClickListener { presenter.onAddToCartClick() }
            }
        }
    }
}
