/*
 * Handles a click in one of three ways, picked by the type integer, and casts host and data to
 * match. Type 0 opens the photo-edit popup for a HostFragment. The data string stands for the
 * current avatar and decides whether the delete option works. Type 1 asks the CouponPresenter's
 * listener to launch the coupon card activity for the clicked CouponItem. Any other type closes
 * the navigation drawer, if the host activity has one, and routes to search using the toolbar's
 * context. A host or data of the wrong type for the chosen branch throws ClassCastException.
 */
package app.brivanor.viewholder

import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import cms.ColorResources
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.SearchPageFragment
import core.DrawableResources
import coupon.CouponItem
import coupon.CouponPresenter
import databinding.PhotoEditPopupBinding
import ui.dialog.DialogUtils
import inflater.LayoutInflaterProvider
import router.RouteFactory
import searchroute.SearchRouteArgs
import app.ui.DensityUtils

class BrivaNorDialogClickListener(
    private val type: Int,
    private val host: Any,
    private val data: Any
) : View.OnClickListener {
    // type 0: photo edit dialog, 1: coupon click, otherwise: search toolbar click
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val host = host as HostFragment
                val data = data as String
                // An empty string means there is no avatar, and that turns the delete option off
                // below.
                val hasAvatar = data.isNotEmpty()
                val context = host.context
                // The popup has no parent view; its root becomes the content of the dialog built
                // next.
                val binding =
                    PhotoEditPopupBinding.inflate(LayoutInflaterProvider.get(context), null, false)

                // The dialog can be dismissed, gets the rounded background, and is shown before
                // its width is set.
                val dialog = DialogUtils.createDialog(context, binding.root).apply {
                    setCancelable(true)
                    window?.setBackgroundDrawableResource(DrawableResources.bg_round_dialog)
                    show()
                }

                // The width is 280 dp converted to pixels with the current display metrics; the
                // height wraps the content.
                val dialogWidth = DensityUtils.dpToPx(280.0f, context.resources.displayMetrics)
                dialog.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

                // With an avatar, delete is drawn red and wired to MessageEvent, which gets the
                // dialog and the fragment.
                if (hasAvatar) {
                    binding.delete.setTextColor(binding.delete.context.getColor(ColorResources.cms_color_regularRed))
                    binding.delete.setOnClickListener(
                        MessageEvent(
                            dialog,
                            host
                        )
                    )
                } else {
                    // Without an avatar, delete is drawn in the faded colour and its listener is
                    // removed, so tapping it runs nothing.
                    binding.delete.setTextColor(binding.delete.context.getColor(ColorResources.cms_color_black_20))
                    binding.delete.setOnClickListener(null)
                }

                // Camera and gallery both get the dialog and the host fragment; the camera
                // listener is built with type 0.
                binding.camera.setOnClickListener(
                    PhotoOptionClickListener(
                        type = 0,
                        dialog,
                        host
                    )
                )
                binding.gallery.setOnClickListener(
                    GalleryClickListener(
                        dialog,
                        host
                    )
                )
            }
            1 -> {
                val host = host as CouponPresenter
                val data = data as CouponItem
                // Only the coupon's couponCodeWrapper is handed on, not the whole item.
                host.listener.launchCouponCardActivity(data.couponCodeWrapper)
            }
            else -> {
                val host = host as SearchPageFragment
                // Here data must be the Toolbar; its context is used for navigation.
                val v = data as Toolbar
                (host.activity as? NyBaseDrawerActivity)?.closeDrawer()

                // The route carries SearchRouteArgs and is started from the toolbar's context with
                // null as the second argument.
                RouteFactory.buildRoute().apply {
                    withArgs(SearchRouteArgs)
                    navigate(v.context, null)
                }
            }
        }
    }
}
