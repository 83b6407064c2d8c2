/*
 * A RecyclerView adapter over its own copy of a coupon list; setCoupons replaces the list and
 * redraws every row. Each row shows the title, display text, formatted exchange points and use
 * period. A row tap opens the coupon's dialog from point exchange, and the button sends the
 * coupon, with Online or Offline, to the listener.
 */
package com.torlanix.module.coupon.ui.point

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.detail.CouponDetailView2
import app.time.TimeSpanBuilder
import app.vallelor.Coupon2
import com.torlanix.module.coupon.service.CouponService
import coupondialog.ECouponDialog
import couponres.CouponIds
import couponres.CouponLayouts
import couponres.CouponStrings
import formatting.PointFormatter
import java.math.BigDecimal

/** The coupons bought with points: each with what it gives, its points, its use period and its exchange button. */
class PribeBexExchangeAdapter(private val context: Context) : RecyclerView.Adapter<PribeBexExchangeAdapter.Holder>() {
    /** Hears which coupon the member wants, and where it is to be used. */
    fun interface OnExchangeClickListener {
        fun onExchangeClick(coupon: Coupon2, filter: CouponService.UseType)
    }

    /**
     * A plain field for Java callers; while it is null, button taps do nothing.
     */
    @JvmField var listener: OnExchangeClickListener? = null
    private val coupons = ArrayList<Coupon2>()

    fun setCoupons(list: List<Coupon2>) {
        // The given list is copied, so later changes to the caller's list show only after another
        // setCoupons.
        coupons.clear()
        coupons.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row views are found once per holder and reused when rows are bound again.
         */
        val title: TextView = view.findViewById(CouponIds.coupon_point_exchange_item_title)
        val description: TextView = view.findViewById(CouponIds.coupon_point_exchange_item_description)
        val points: TextView = view.findViewById(CouponIds.coupon_point_exchange_item_point)
        val period: TextView = view.findViewById(CouponIds.coupon_point_exchange_item_period)
        val button: Button = view.findViewById(CouponIds.coupon_point_exchange_item_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(CouponLayouts.coupon_point_exchange_item, parent, false))

    override fun getItemCount(): Int = coupons.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position comes from the RecyclerView and always lies within coupons.
        val coupon = coupons[position]
        holder.title.text = coupon.title
        holder.description.text = CouponService.getDisplayText(context, coupon)
        // exchangePoint goes through BigDecimal.valueOf into PointFormatter, and the result fills
        // the points text.
        holder.points.text = context.getString(CouponStrings.coupon_point_exchange_item_points, PointFormatter.format(BigDecimal.valueOf(coupon.exchangePoint)))
        // The period runs from useStartDate to useEndDate, with dates shown.
        holder.period.text = TimeSpanBuilder(coupon.useStartDate.timeLong, coupon.useEndDate.timeLong).withDate(true).toString()
        // The row opens the coupon's detail; its button exchanges it.
        holder.itemView.setOnClickListener {
            // Passes 0L as the member copy id.
            ECouponDialog.create(coupon.couponId, 0L, CouponDetailView2.FROM_POINT_EXCHANGE).navigate(context, null)
        }
        holder.button.setOnClickListener {
            // isOnline picks Online, otherwise Offline; the listener never gets any other use type
            // from here.
            listener?.onExchangeClick(coupon, if (coupon.isOnline) CouponService.UseType.Online else CouponService.UseType.Offline)
        }
    }
}
