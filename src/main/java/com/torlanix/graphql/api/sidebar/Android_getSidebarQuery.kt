/*
 * Describes the getSidebar operation. Its variables are the shop, the category, the language and
 * eight switches, and its reply Data gathers one field per switch, each typed with the app's own
 * data models.
 */
package com.torlanix.graphql.api.sidebar

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import network.GraphQLQuery

/**
 * The drawer's data of shop shopId: each include flag asks for one part; a part not asked for
 * comes back null.
 */
class Android_getSidebarQuery(
    private val shopId: Int,
    private val categoryId: Int,
    private val lang: String,
    private val includeCategories: Boolean,
    private val includePromotions: Boolean,
    private val includeCmsAttributes: Boolean,
    private val includePhpCoupons: Boolean,
    private val includeReferee: Boolean,
    private val includeECoupons: Boolean,
    private val includeRewardPoints: Boolean,
    private val includeActivities: Boolean,
) : GraphQLQuery<Android_getSidebarQuery.Data> {

    override fun operationName() = "getSidebar"

    /**
     * Every switch is sent, false ones too, so the map always holds the same eleven keys in the
     * same order.
     */
    override fun variables() = mapOf(
        "shopId" to shopId,
        "categoryId" to categoryId,
        "lang" to lang,
        "includeCategories" to includeCategories,
        "includePromotions" to includePromotions,
        "includeCmsAttributes" to includeCmsAttributes,
        "includePhpCoupons" to includePhpCoupons,
        "includeReferee" to includeReferee,
        "includeECoupons" to includeECoupons,
        "includeRewardPoints" to includeRewardPoints,
        "includeActivities" to includeActivities,
    )

    override fun dataClass() = Data::class.java

    /**
     * Fields follow the switches in order, from shopCategoryList for includeCategories to
     * activityList for includeActivities. cmsSidebarInfo is typed as the nested Attributes of
     * CmsSidebarInfo, not the class itself. isRefereeEnabled, the part of includeReferee, is a
     * single nullable Boolean, so a check of it meets three cases: null, false and true.
     */
    data class Data(
        @SerializedName("shopCategoryList") val shopCategoryList: ArrayList<Category>? = null,
        @SerializedName("promotionList") val promotionList: ArrayList<Promotion>? = null,
        @SerializedName("cmsSidebarInfo") val cmsSidebarInfo: CmsSidebarInfo.Attributes? = null,
        @SerializedName("phpCouponList") val phpCouponList: PhpCouponList? = null,
        @SerializedName("isRefereeEnabled") val isRefereeEnabled: Boolean? = null,
        @SerializedName("eCouponList") val eCouponList: ArrayList<ECouponDetail>? = null,
        @SerializedName("rewardPointList") val rewardPointList: ArrayList<RewardPointItem>? = null,
        @SerializedName("activityList") val activityList: ArrayList<ActivityListData>? = null,
    )
}
