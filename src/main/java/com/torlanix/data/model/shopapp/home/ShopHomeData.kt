package com.torlanix.data.model.shopapp.home

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData

/** The shop's theme home: its template, the layout pictures of its ad codes, the e-coupons and promotions it shows. */
class ShopHomeData(
    val Template: ShopHomeTemplate? = null,
    val LayoutData: List<LayoutTemplateCodeAndData>? = null,
    val ECoupons: List<ECoupon>? = null,
    val Promotions: List<Promotion>? = null,
)

/** The shop API's answer of the theme home. */
class ShopHomeDataResponse(val ReturnCode: String? = null, val Data: ShopHomeData? = null)
