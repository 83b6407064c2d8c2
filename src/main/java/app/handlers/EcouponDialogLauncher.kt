/*
 * Turns a CouponData value into a ShopHomeDialogFragment. Each of four coupon kinds picks its own
 * titles, button label, image and coupon id, and marks in the helper that its dialog was shown.
 * The draw-out kind also appends the drawn coupon to the helper's stored shop coupon list and
 * saves the list back as JSON. The click and host callbacks are built from the same
 * MainScreenHolder, so they share its helper. Null shows nothing, and an unknown kind returns
 * after saving the trigger time.
 */
package app.handlers

import android.os.Bundle
import com.torlanix.MainActivity
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.views.ShopHomeDialogFragment
import json.JsonSerializers
import app.renrovex.CouponData
import app.renrovex.CouponData.CouponDownload
import app.renrovex.CouponData.ECouponDownload
import app.renrovex.CouponData.ECouponDrawOut
import app.renrovex.CouponData.FirstDownload
import app.renrovex.HostActivityAction
import app.renrovex.MainScreenHolder
import app.renrovex.ShopHomeCallback
import app.renrovex.getECouponTitle

class EcouponDialogLauncher(
    private val activity: MainActivity,
) : (CouponData?) -> Unit {

    companion object {

        /**
         * Tag under which the fragment is added to the activity's fragment manager.
         */
        private const val SHOP_HOME_DIALOG_FRAGMENT = "ShopHomeDialog"
    }

    override fun invoke(couponData: CouponData?) {
        if (couponData != null) {
            // A field that a branch does not set keeps its default. For example, titleText stays
            // empty for FirstDownload, and ecouponId stays -1 when no id is known.
            var firstBtnText = ""
            var titleText: CharSequence = ""
            var bigTitle = ""
            var subTitle = ""
            var drawableRes: Int? = null
            var ecouponId = -1L
            val couponHelper = MainScreenHolder(activity)
            val helper = couponHelper.helper

            // This is saved before the kind is checked, so an unrecognized kind that returns below
            // still records the time.
            helper.saveTriggerCouponTime(System.currentTimeMillis())

            if (couponData is FirstDownload) {
                firstBtnText = activity.getString(StringResources.shop_home_ecoupon_first_download_v2_dialog_login)
                bigTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_v2_dialog)
                subTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                drawableRes = DrawableRes.info_gift
                helper.setFirstDownloadDialogIsShowed()

            } else if (couponData is ECouponDownload) {
                val detail = couponData.detail
                helper.setECouponFirstDownloadDialogIsShowed()
                val count = couponData.count
                // With count 3 the big title is the plural template filled with "3". With count 1
                // or 0 it is the single coupon's title instead, and it stays empty when detail is
                // null.
                if (count > 1) {
                    bigTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_big_title_ecoupons,
                            count.toString())
                } else {
                    if (detail != null) {
                        bigTitle = getECouponTitle(activity, detail)
                    }
                }
                firstBtnText = activity.getString(StringResources.shop_home_dialog_right_btn)
                titleText = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                drawableRes = DrawableRes.info_gift
                // -1 marks a missing coupon id; the CouponDownload branch uses the same value.
                ecouponId = detail?.Id ?: -1L

            } else if (couponData is CouponDownload) {
                bigTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_big_title_coupon)
                firstBtnText = activity.getString(StringResources.shop_home_dialog_right_btn)
                titleText = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTitle = activity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                drawableRes = DrawableRes.info_gift
                // The check data's id is widened to Long, and a null checkData or id gives -1.
                ecouponId = couponData.checkData?.id?.toLong() ?: -1L
                helper.setFirstDownloadCouponDialogIsShowed()

            } else if (couponData is ECouponDrawOut) {
                val detail = couponData.detail
                // When detail is null this branch sets nothing and skips the stored list. The
                // dialog is still shown, with empty texts, no image and id -1.
                if (detail != null) {
                    bigTitle = getECouponTitle(activity, detail)
                    titleText = activity.getString(StringResources.shop_home_ecoupon_draw_out_dialog_title)
                    subTitle = activity.getString(StringResources.shop_home_ecoupon_draw_out_dialog_sub_title)
                    firstBtnText = activity.getString(StringResources.shop_home_dialog_right_btn_draw_out)
                    drawableRes = DrawableRes.info_reward
                    ecouponId = detail.Id

                    var shopECouponList = helper.ecouponShopList
                    // When nothing is stored, a list is built with one shop entry holding an empty
                    // coupon list, so index 0 below has an entry to append to.
                    if (null == shopECouponList) {
                        shopECouponList = ECouponShopECouponList()
                        val shopECouponEntities: ArrayList<ECouponShopECoupon> = ArrayList()
                        val shopECouponEntity = ECouponShopECoupon()
                        shopECouponEntity.ECouponList = ArrayList()
                        shopECouponEntities.add(shopECouponEntity)
                        shopECouponList.ShopECouponList = shopECouponEntities
                    }
                    if (null != shopECouponList.ShopECouponList) {
                        // Only the first shop entry receives the coupon. An empty stored list
                        // throws here, and a null first entry or null coupon list leaves the list
                        // unchanged before it is saved.
                        val shopECouponEntity = shopECouponList.ShopECouponList[0]
                        if (null != shopECouponEntity) {
                            shopECouponEntity.ECouponList?.add(detail)
                        }
                    }
                    // The whole list, including the new coupon, overwrites the stored preference
                    // as JSON.
                    helper.setShopECouponDetailsSharedPreferences(JsonSerializers.gson.toJson(shopECouponList))
                }
            } else {
                return
            }

            val shopHomeDialogFragment = ShopHomeDialogFragment()
            val args = Bundle()
            args.putString("ShopHomeDialogFragment.BigTittle", bigTitle)
            args.putCharSequence("ShopHomeDialogFragment.Tittle", titleText)
            args.putString("ShopHomeDialogFragment.SubTittle", subTitle)
            args.putString("ShopHomeDialogFragment.PositiveText", firstBtnText)
            // The image key is left out when no drawable was chosen, so the fragment then receives
            // no IMAGE argument.
            if (drawableRes != null) {
                args.putInt("ShopHomeDialogFragment.IMAGE", drawableRes)
            }
            shopHomeDialogFragment.arguments = args
            // The button callback gets the same couponData, holder and id, so a click acts on the
            // coupon the dialog showed.
            shopHomeDialogFragment.setOnBtnClickListener(ShopHomeCallback(couponData, couponHelper, ecouponId))
            shopHomeDialogFragment.setListener(HostActivityAction(couponHelper))
            shopHomeDialogFragment.show(activity.supportFragmentManager,
                SHOP_HOME_DIALOG_FRAGMENT)
        }
    }

}
