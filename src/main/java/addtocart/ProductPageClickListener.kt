/*
 * Dialog click handler that opens the product page for the given shop, sale page id and kind.
 * Whichever button was pressed, it builds the page arguments, creates the route and navigates with
 * clearTop set, ignoring the which value.
 */
package addtocart

import android.content.Context
import android.content.DialogInterface

import com.torlanix.base.router.args.ProductPageActivityArgs

import navigation.ECouponDialog

import app.router.RouteFactory

internal class ProductPageClickListener(
    private val context: Context,
    private val shopId: Int,
    private val salePageId: String?,
    private val salePageKindDef: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val arg = ProductPageActivityArgs(
            salePageId,
            shopId,
            salePageKindDef,
            null,
            false,
        )
        val intent = RouteFactory.createProductPageRoute(arg)
        ECouponDialog.buildNavigator(intent, clearTop = true).navigate(
            context,
            null,
        )
    }
}
