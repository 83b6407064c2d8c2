/*
 * Shows the spec chart entry only when the data has a non-empty title, non-null content and a
 * non-empty link. In that case it sets the title and attaches a click listener that loads the
 * chart; otherwise it hides the entry.
 */
package product.sku.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.handlers.CmsResourceIds
import com.torlanix.product.data.SpecChartData

class SpecChartBinder(
    private val view: SkuAddToCartView,
) : Function1<SpecChartData?, Unit> {
    override fun invoke(data: SpecChartData?) {
        val specChartView =
            view.findViewById<LinearLayout>(CmsResourceIds.layout_product_spec_chart)
        val title = data?.title
        val linkText = data?.link
        if (data != null && title.isNullOrEmpty()
                .not() && data.content != null && linkText.isNullOrEmpty().not()
        ) {
            specChartView.visibility = View.VISIBLE
            view.findViewById<TextView>(CmsResourceIds.spec_chart_title).text = title ?: ""
            specChartView.setOnClickListener(
                SpecChartClickListener(
                    specChartData = data,
                    view = view
                )
            )
        } else {
            // INVISIBLE still reserves the entry's layout space, unlike GONE.
            specChartView.visibility = View.INVISIBLE
        }
    }
}
