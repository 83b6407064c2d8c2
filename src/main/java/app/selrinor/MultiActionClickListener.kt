/*
 * Dispatches a click to one of four actions chosen by actionType, casting target to the type each
 * one needs. The actions cancel and dismiss a SelriNor dialog, turn off a coupon list's loading
 * state, refresh a sale page banner, or open a product page's main images in an image viewer.
 */
package app.selrinor

import android.view.View
import app.salepage.SalePageBannerHolder
import com.torlanix.brivanor.barcode.membarcode.SelriNorDialogFragment
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.utils.AppUtils

/**
 * A target that does not match the type for actionType throws ClassCastException on click.
 */
internal class MultiActionClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> {
                ((target as SelriNorDialogFragment).let { fragment ->
                    fragment.confirmListener?.onCancel()
                    fragment.dismiss()
                })
            }
            1 -> {
                ((target as CouponListFragment).let { fragment ->
                    fragment.presenter?.setLoading(false)
                })
            }
            2 -> {
                ((target as SalePageBannerHolder).let { fragment ->
                    fragment.actionHandler.refresh()
                })
            }
            else -> {
                ((target as ProductPageActivity).let { activity ->
                    when {
                        // A missing wrapper, or a null or empty image list, makes the click do
                        // nothing.
                        activity.salePageWrapper?.mainImageList.isNullOrEmpty() -> { }
                        else -> {
                            // Each path is "https:" plus PicUrl plus ".png".
                            val imagePathList = activity.salePageWrapper?.mainImageList?.map {
                                "https:" + it.PicUrl + ".png"
                            } ?: emptyList()
                            // The viewer starts at index 0, the first image.
                            AppUtils.showImageViewer(
                                activity,
                                ArrayList(imagePathList),
                                0,
                                -1
                            )
                        }
                    }
                })
            }
        }
    }
}
