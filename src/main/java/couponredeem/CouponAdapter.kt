/*
 * Shows the member's coupons by passing every adapter call to a CouponListAdapter, and serves as
 * the redeem presenter's view. A code keyed in the header goes to the presenter, whose answers
 * come back as a toast while loading and a dialog for the outcome. The only change to the list's
 * own behaviour is the tap on the empty row, set after the list binds it.
 */
package couponredeem

import android.app.AlertDialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.coupon.redeem.CouponCodeRedeemPresenter
import app.coupon.redeem.CouponCodeRedeemView
import com.torlanix.R
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData.MemberCouponSetupItem
import com.torlanix.nineyirouter.RouterHelper
import countdown.CountdownManager
import coupon.list2.CouponListAdapter
import coupondialog.ECouponDialog
import routes.RouteNames

/**
 * The member's coupons as a list (the coupon list's rows) under a header where a code is keyed in;
 * the code goes to the redeem presenter, and this adapter shows what came of it.
 */
class CouponAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CouponCodeRedeemView {
    private var presenter: CouponCodeRedeemPresenter? = null

    /** The rows: the header with the code field, then the coupons. */
    val list = CouponListAdapter(CountdownManager()) { code -> presenter?.redeemCode(code) }

    fun setPresenter(presenter: CouponCodeRedeemPresenter) {
        this.presenter = presenter
    }

    override fun getItemCount(): Int = list.itemCount

    override fun getItemViewType(position: Int): Int = list.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = list.onCreateViewHolder(parent, viewType)

    /** What a tap on the empty row does: none held. */
    var onEmptyClick: () -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        list.onBindViewHolder(holder, position)
        // Runs after the list binds, so this listener replaces any the list set on the row. Only
        // rows of view type EMPTY get it, and RecyclerView reuses a holder only for rows of its
        // own type, so the listener stays on the right rows.
        if (holder.itemViewType == EMPTY) holder.itemView.setOnClickListener { onEmptyClick() }
    }

    override fun setInitState(initState: Boolean) = Unit

    override fun navigateToLogin() {
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
    }

    private var toast: Toast? = null

    override fun showLoading() {
        // Kept so that hideLoading can cancel it; each call replaces the toast held.
        toast = Toast.makeText(context, R.string.ecoupon_keyin_loading, Toast.LENGTH_LONG).also { it.show() }
    }

    override fun hideLoading() {
        toast?.cancel()
    }

    /** A gift coupon taken: the shop's message, with the way to the coupon. */
    override fun showGiftCouponSuccess(message: String?, item: MemberCouponSetupItem) {
        // The message may be null. The take-view button opens the coupon's dialog route with the
        // item's two coupon ids and FROM_MY_COUPONS; cancel only closes the dialog.
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(R.string.coupon_take_view) { _, _ -> ECouponDialog.create(item.eCouponId, item.memberECouponId, FROM_MY_COUPONS).navigate(context, null) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showSuccess() = message(context.getString(R.string.coupon_code_redeemed))

    /** The shop refused the code: why, by its return code. */
    override fun showTakeCouponError(errorCode: String?) =
        message(context.getString(R.string.coupon_take_failed) + errorCode?.takeIf { it.isNotEmpty() }?.let { " ($it)" }.orEmpty())

    /**
     * Gives the same text as showTakeCouponError with a null or empty code; given "E12", that
     * method adds " (E12)".
     */
    override fun showError() = message(context.getString(R.string.coupon_take_failed))

    /**
     * Every result shows as a plain dialog whose one OK button only closes it.
     */
    private fun message(text: String) {
        AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    private companion object {
        const val FROM_MY_COUPONS = "arg_from_my_coupon"
        /**
         * The view type whose rows get onEmptyClick in onBindViewHolder.
         */
        const val EMPTY = 4
    }
}
