/*
 * Builds the coupon selector list for a cart's checkout and wraps the promo-code API calls that
 * list relies on. Cart state is read on demand through the DataManager, which must be assigned
 * before any method that reads the cart runs. fetchRalreNiaData maps the cart's e-coupons,
 * shipping coupons and gift coupons into CouponItem rows with localized amount, rule and
 * unusable-hint texts. It then calls getPromoCodeInfo, which asks the cart API to calculate the
 * cart's promo code, if there is one, and puts a matched code first. The rows are grouped by kind,
 * each non-empty group under its own title row, while dispatchPromoCode is a separate call that
 * sends a code to the server.
 */
package ralrenia

import app.checkout.CheckoutState
import android.content.Context
import apiservice.ApiServiceLocator
import cartapi.ShoppingCartApiDelegate
import cartdata.DataManager
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.ecoupon.ECouponCalculateTypeDef
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult
import com.torlanix.data.model.shoppingcart.promotion.promocode.TargetType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import couponcheck.CouponUsabilityChecker
import couponcheck.ShoppingCartChecker
import couponitems.CouponItem
import couponitems.CouponListRequest
import app.renrovex.PriceUtils
import coupontype.ECouponType
import app.handlers.IdManager
import priceformat.PriceFormat
import app.shoppingcart.registration.StringResourceIds
import java.math.BigDecimal

/**
 * The context given here supplies the section title strings in fetchRalreNiaData; coupon row texts
 * come from the request mapper's context instead.
 */
class RalreNiaRepo(
    val context: Context,
    private val shoppingCartApiDelegate: ShoppingCartApiDelegate
) {
    /**
     * Must be assigned before getShoppingCartData, getCheckoutState or any fetch or calculate
     * call; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartDataManager: DataManager

    /**
     * Built on the first getCheckoutState call from whichever manager is assigned at that moment;
     * assigning a different manager later does not rebuild it.
     */
    private val cartCheckout by lazy { CheckoutState(shoppingCartDataManager) }

    /** The coupon choices the cart's checkout takes. */
    fun getCheckoutState(): CheckoutState = cartCheckout

    /**
     * Sends the code together with the shop id, a device GUID from IdManager, the app version code
     * and the app source; the result is the response body, or null when there is no response or no
     * body.
     */
    suspend fun dispatchPromoCode(promoCode: String): DispatchCodeResponse? {
        return ApiServiceLocator.getShoppingCartApi().dispatchPromoCode(
            AppConfig.getShopId(),
            promoCode,
            IdManager().getGUID("com.torlanix.app.guid"),
            AppConfig.versionCode(),
            AppConfig.appSource
        )?.body()
    }

    /**
     * Yields null when there is no cart, no promoCodeInfo, or a null or empty code; otherwise it
     * yields the data of a fresh calculatePromoCode call for that code.
     */
    suspend fun getPromoCodeInfo(): ShoppingCartPromoCodeCalculateResult? {
        val result: ShoppingCartPromoCodeCalculateResult? = getShoppingCartData()?.promoCodeInfo?.let {
            val promoCode = it.promoCode
            if (promoCode != null && promoCode.isNotEmpty()) {
                // let is inline, so both returns leave getPromoCodeInfo directly; result is
                // reached only when promoCodeInfo is null and let is skipped.
                return calculatePromoCode(promoCode)?.getData()
            }
            return null
        }

        return result
    }

    /**
     * Each request field rereads the cart: shop id and shipping area id fall back to 0 and pay
     * types to an empty list when the cart or field is missing, so a request is still sent without
     * a cart. The body of the response is returned.
     */
    suspend fun calculatePromoCode(promoCodeInfo: String): ShoppingCartPromoCodeCalculateResponse? {
        val promotionSalePageList = ShoppingCartPromotionRequestSalePage.from(getShoppingCartData())
        return ApiServiceLocator.getShoppingCartApi().calculateShoppingCartPromoCode(
            ShoppingCartPromoCodeCalculateRequest(
                getShoppingCartData()?.shopId?.toLong() ?: 0L,
                getShoppingCartData()?.selectedShippingArea?.id ?: 0L,
                promotionSalePageList,
                promoCodeInfo,
                getShoppingCartData()?.checkoutType?.originPayTypeList ?: emptyList()
            )
        ).body()
    }

    /**
     * Every getShoppingCartData call here goes back to the data manager, so each field comes from
     * whatever cart it holds at that moment. The promo-code lookup near the end is a network call,
     * made after all coupon rows are built.
     */
    suspend fun fetchRalreNiaData(request: CouponListRequest): List<CouponItem> {
        // Passed to the e-coupon usability check, which can report PromoCodeFirst when a promo
        // code is applied.
        val isFirstLevelPromoCode = ShoppingCartChecker.isPromoCodeApplied(getShoppingCartData())
        val eCouponsInfo = getShoppingCartData()?.eCouponCouponDetailList
        val selectedECouponSlaveId = getShoppingCartData()?.selectedECouponSlaveId
        val mapper = request.mapper
        val mapperContext = mapper.context
        // Only online e-coupons are listed; a missing cart or list gives an empty list rather than
        // null.
        val coupons = eCouponsInfo?.filter { it.IsOnline }
            ?.map { eCouponInfo ->
                CouponItem.Coupon(
                    eCouponId = eCouponInfo.ECouponId,
                    slaveId = eCouponInfo.Id,
                    amountDsc = PriceUtils.getDiscountText(mapperContext, eCouponInfo) + if (eCouponInfo.getECouponMaxDiscountLimit()
                            .compareTo(BigDecimal.ZERO) > 0
                    ) {
                        // The upper-bound note is appended only when the max discount limit is
                        // above zero; a limit of 0 leaves just the discount text.
                        mapperContext.getString(
                            StringResourceIds.shoppingcart_coupon_selector_upper_bound_limit,
                            PriceUtils.getMaxDiscountLimitText(mapperContext, eCouponInfo)
                        )
                    } else {
                        ""
                    },
                    title = mapper.getChannelTitle(eCouponInfo.IsOffline),
                    subtitle = eCouponInfo.TicketDisplayText,
                    ruleSubtitle = run {
                        // The rule text is one of four strings picked by two flags, min-price
                        // threshold and applicability to some products; for example, a threshold
                        // with IsApplicableForSomeProducts false gives the unassigned-threshold
                        // text filled with the formatted min price.
                        val isAssignedSalePage = eCouponInfo.IsApplicableForSomeProducts
                        val rule = if (eCouponInfo.HasECouponUsingMinPrice) {
                            val minPrice = eCouponInfo.ECouponUsingMinPrice
                            // withCurrency is set before toString, so the min price is shown with
                            // its currency.
                            val formattedMinPrice = PriceFormat.of(minPrice).apply { withCurrency = true }.toString()
                            if (isAssignedSalePage) {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_assigned_threshold,
                                    formattedMinPrice
                                )
                            } else {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_threshold,
                                    formattedMinPrice
                                )
                            }
                        } else {
                            if (isAssignedSalePage) {
                                mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_no_threshold)
                            } else {
                                mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
                            }
                        }
                        // Only coupons whose calculate type is ECoupon get the self-choose note
                        // appended, in full-width parentheses.
                        rule + if (eCouponInfo.getCalculateTypeDef() == ECouponCalculateTypeDef.ECoupon) {
                            "（${mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_rule_self_choose)}）"
                        } else {
                            ""
                        }
                    },
                    expireTime = eCouponInfo.UsingEndDateTime?.timeLong ?: 0L,
                    invalidMsg = when (CouponUsabilityChecker.checkECoupon(isFirstLevelPromoCode, eCouponInfo)) {
                        // An empty invalidMsg marks a usable coupon; any non-empty text sends the
                        // coupon to the unusable half of its section in the returned list.
                        CouponUsabilityChecker.ECouponUsability.PromoCodeFirst -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_referral_code)
                        }

                        CouponUsabilityChecker.ECouponUsability.NotMeetRange -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_unmapping)
                        }

                        // Shows the amount still missing to reach the threshold, formatted as 0
                        // when the balance is null.
                        CouponUsabilityChecker.ECouponUsability.NotAchieveMinPrice -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                                PriceFormat.of(
                                    eCouponInfo.ECouponMinPriceBalance ?: BigDecimal.ZERO
                                ).apply { withCurrency = true }.toString()
                            )
                        }

                        else -> {
                            ""
                        }
                    },
                    isSelected = selectedECouponSlaveId == eCouponInfo.Id
                )
            } ?: emptyList()
        // Unlike e-coupons and gift coupons, shipping coupons are not filtered by online status.
        // Selection is matched by slave id, so a null slaveId here matches a null selected id.
        val selectedShippingECouponSlaveId = getShoppingCartData()?.selectedShippingECouponSlaveId
        val shippingCoupons =
            getShoppingCartData()?.shippingCouponDetailList?.map { shippingCouponInfo ->
                CouponItem.ShippingCoupon(
                    id = shippingCouponInfo.id ?: 0L,
                    slaveId = shippingCouponInfo.slaveId ?: 0L,
                    amountDsc = when (ShippingCouponDiscountType.from(shippingCouponInfo.discountTypeDef)) {
                        // The discount type picks the amount text; any other type gives an empty
                        // string.
                        ShippingCouponDiscountType.FreeShipping -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_used_shipping_coupon_free_shipping)
                        }

                        ShippingCouponDiscountType.Amount -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_used_shipping_coupon_amount,
                                PriceFormat.of(
                                    shippingCouponInfo.discountPrice
                                ).apply { withCurrency = true }.toString()
                            )
                        }

                        // The percent text gets the upper-bound note only when the max limit is
                        // above zero; a null limit counts as 0, so no note is added.
                        ShippingCouponDiscountType.Percent -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_used_shipping_coupon_percent,
                                PriceUtils.formatPercent(shippingCouponInfo.discountPercent ?: 0.0, mapperContext)
                            ) + if (
                                (shippingCouponInfo.getECouponMaxDiscountLimit() ?: BigDecimal.ZERO) > BigDecimal.ZERO
                            ) {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_upper_bound_limit,
                                    PriceFormat.of(
                                        shippingCouponInfo.getECouponMaxDiscountLimit() ?: BigDecimal.ZERO
                                    ).apply { withCurrency = true }.toString()
                                )
                            } else {
                                ""
                            }
                        }

                        else -> {
                            ""
                        }
                    },
                    title = mapper.getChannelTitle(shippingCouponInfo.isOffline ?: true),
                    subtitle = shippingCouponInfo.ticketDisplayText ?: "",
                    ruleSubtitle = run {
                        // A null applicability flag counts as not assigned to some products.
                        val isAssignedSalePage = shippingCouponInfo.isApplicableForSomeProducts == true
                        // Precedence is min-price threshold, then piece threshold, then no
                        // threshold; for example, no min price with pieceThreshold 3 gives the
                        // piece-threshold text filled with "3", and pieceThreshold 0 or null falls
                        // through to the no-threshold text.
                        if (shippingCouponInfo.hasECouponUsingMinPrice == true) {
                            val formattedMinPrice = PriceFormat.of(
                                shippingCouponInfo.getECouponUsingMinPrice() ?: BigDecimal.ZERO
                            ).apply { withCurrency = true }.toString()
                            if (isAssignedSalePage) {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_assigned_threshold,
                                    formattedMinPrice
                                )
                            } else {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_threshold,
                                    formattedMinPrice
                                )
                            }
                        } else if ((shippingCouponInfo.pieceThreshold ?: 0) > 0) {
                            val formattedPiece =
                                shippingCouponInfo.pieceThreshold?.toString() ?: ""
                            if (isAssignedSalePage) {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_assigned_piece_threshold,
                                    formattedPiece
                                )
                            } else {
                                mapperContext.getString(
                                    StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_piece_threshold,
                                    formattedPiece
                                )
                            }
                        } else {
                            if (isAssignedSalePage) {
                                mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_no_threshold)
                            } else {
                                mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
                            }
                        }
                    },
                    expireTime = shippingCouponInfo.usingEndDateTime?.timeLong ?: 0L,
                    invalidMsg = when (CouponUsabilityChecker.checkShippingCoupon(shippingCouponInfo)) {
                        // This when has no else, so it must cover every ShippingCouponUsability
                        // value; adding a value requires a branch here. Usable maps to an empty
                        // hint.
                        CouponUsabilityChecker.ShippingCouponUsability.NotMatchShippingProfile -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_shipping_unacceptable)
                        }

                        CouponUsabilityChecker.ShippingCouponUsability.NotMeetRange -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_unmapping)
                        }

                        CouponUsabilityChecker.ShippingCouponUsability.NotAchieveMinPrice -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                                PriceFormat.of(
                                    shippingCouponInfo.getECouponMinPriceBalance()
                                        ?: BigDecimal.ZERO
                                ).apply { withCurrency = true }.toString()
                            )
                        }

                        // The missing piece count is shown as a plain number, or as an empty
                        // string when it is null.
                        CouponUsabilityChecker.ShippingCouponUsability.NotAchieveMinPiece -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_coupon_selector_unusable_hint_piece_threshold,
                                shippingCouponInfo.getPieceThresholdBalance()?.toString() ?: ""
                            )
                        }

                        CouponUsabilityChecker.ShippingCouponUsability.Usable -> {
                            ""
                        }
                    },
                    isSelected = shippingCouponInfo.slaveId == selectedShippingECouponSlaveId
                )
            } ?: emptyList()
        // Only gift coupons with IsOnline true are listed, null counting as false. Unlike the
        // other kinds, selection comes from each coupon's own IsSelected flag, and the amount text
        // comes from request.context rather than the mapper's context.
        val giftCoupons =
            getShoppingCartData()?.giftECouponCouponDetailList?.filter { it.IsOnline == true }?.map { eCouponInfo ->
                CouponItem.GiftCoupon(
                    eCouponId = eCouponInfo.ECouponId ?: 0L,
                    slaveId = eCouponInfo.Id ?: 0L,
                    amountDsc = request.context.getString(StringResourceIds.shoppingcart_coupon_selector_gift_coupon_card_title),
                    title = mapper.getChannelTitle(eCouponInfo.IsOffline ?: true),
                    subtitle = eCouponInfo.TicketDisplayText ?: "",
                    ruleSubtitle = if (eCouponInfo.HasECouponUsingMinPrice
                            ?: false
                    ) {
                        // A gift coupon has a rule subtitle only when HasECouponUsingMinPrice is
                        // true; null or false leaves it empty.
                        val formattedMinPrice = PriceFormat.of(
                            eCouponInfo.ECouponUsingMinPrice ?: BigDecimal.ZERO
                        ).apply { withCurrency = true }.toString()
                        mapperContext.getString(
                            StringResourceIds.shoppingcart_coupon_selector_rule_gift_threshold,
                            formattedMinPrice
                        )
                    } else {
                        ""
                    },
                    expireTime = eCouponInfo.UsingEndDateTime?.timeLong ?: 0L,
                    eCouponType = ECouponType.entries.firstOrNull {
                        // eCouponType is the first ECouponType whose typeDef equals the coupon's
                        // type string, ignoring case; with no match it is null.
                        it.typeDef.equals(
                            eCouponInfo.ECouponTypeDef,
                            ignoreCase = true
                        )
                    },
                    invalidMsg = when (CouponUsabilityChecker.checkGiftCoupon(eCouponInfo)) {
                        // The threshold hint shows the remaining balance, formatted as 0 when
                        // null.
                        CouponUsabilityChecker.GiftCouponUsability.NotAchieveMinPrice -> {
                            mapperContext.getString(
                                StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                                PriceFormat.of(
                                    eCouponInfo.getECouponMinPriceBalance() ?: BigDecimal.ZERO
                                ).apply { withCurrency = true }.toString()
                            )
                        }

                        // A gift coupon out of stock gets its own hint and so lands in the
                        // unusable half.
                        CouponUsabilityChecker.GiftCouponUsability.NoStock -> {
                            mapperContext.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_gift_hint_no_stock)
                        }

                        CouponUsabilityChecker.GiftCouponUsability.Usable -> {
                            ""
                        }
                    },
                    isSelected = eCouponInfo.IsSelected ?: false
                )
            } ?: emptyList()
        // This may trigger the calculate API call, so the promo-code row reflects the server's
        // current answer for the cart's code.
        val referralCode = getPromoCodeInfo()

        val promoCodeList = mutableListOf<CouponItem.PromoCode>()
        // Only a code the server reports as matched adds a row; a null result or an isMatched that
        // is null or false adds nothing.
        if (referralCode != null && referralCode.isMatched == true) {
            // Both enums are converted from the raw response fields, and the branches below
            // compare against the converted values.
            val promotionEngineType = PromotionEngineTypeEnum.from(referralCode.promotionEngineType)
            val targetTypeEnum = TargetType.from(referralCode.targetType)
            promoCodeList.add(
                CouponItem.PromoCode(
                    promoCode = referralCode.promoCode ?: "",
                    amountDsc = when {
                        (targetTypeEnum == TargetType.SalePage || referralCode.isExcludeTargetType) -> {
                            // Sale-page codes, and codes with isExcludeTargetType set, use the
                            // sale-page strings: Type1 and Type2 show ruleDiscount as a currency
                            // amount, Type3 and Type4 show it as a percent, and other engine types
                            // give an empty text.
                            when (promotionEngineType) {
                                PromotionEngineTypeEnum.Type1,
                                PromotionEngineTypeEnum.Type2 -> {
                                    mapperContext.getString(
                                        StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_amount,
                                        PriceFormat.of(
                                            referralCode.ruleDiscount
                                        ).apply { withCurrency = true }.toString()
                                    )
                                }

                                PromotionEngineTypeEnum.Type3,
                                PromotionEngineTypeEnum.Type4 -> {
                                    mapperContext.getString(
                                        StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_percent,
                                        PriceUtils.formatPercent(referralCode.ruleDiscount?.toDouble() ?: 0.0, mapperContext)
                                    )
                                }
                                else -> ""
                            }
                        }

                        // Shop-wide codes use the "all" strings with the same split by engine
                        // type; any other target type leaves the amount text empty.
                        targetTypeEnum == TargetType.Shop -> {
                            when (promotionEngineType) {
                                PromotionEngineTypeEnum.Type1,
                                PromotionEngineTypeEnum.Type2 -> {
                                    mapperContext.getString(
                                        StringResourceIds.shoppingcart_coupon_selector_referral_code_all_amount,
                                        PriceFormat.of(
                                            referralCode.ruleDiscount
                                        ).apply { withCurrency = true }.toString()
                                    )
                                }

                                PromotionEngineTypeEnum.Type3,
                                PromotionEngineTypeEnum.Type4 -> {
                                    mapperContext.getString(
                                        StringResourceIds.shoppingcart_coupon_selector_referral_code_all_percent,
                                        PriceUtils.formatPercent(referralCode.ruleDiscount?.toDouble() ?: 0.0, mapperContext)
                                    )
                                }
                                else -> ""
                            }
                        }

                        else -> ""
                    }
                )
            )
        }

        // Each section: title, then usable coupons, then unusable ones
        return mutableListOf<CouponItem>().also { items ->
            items.addAll(promoCodeList)
            // Sections are added in a fixed order: the promo code row, then shipping coupons, then
            // e-coupons, then gift coupons. A kind with no coupons adds no title row.
            shippingCoupons.takeIf { it.isNotEmpty() }?.let {
                items.add(
                    CouponItem.Title(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_shipping_coupon))
                )
                // Two filter passes keep the original order inside each half; for example, [A
                // usable, B unusable, C usable] becomes Title, A, C, B.
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isEmpty() })
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isNotEmpty() })
            }
            coupons.takeIf { it.isNotEmpty() }?.let {
                items.add(
                    CouponItem.Title(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_coupon))
                )
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isEmpty() })
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isNotEmpty() })
            }
            giftCoupons.takeIf { it.isNotEmpty() }?.let {
                items.add(
                    CouponItem.Title(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_gift_coupon))
                )
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isEmpty() })
                items.addAll(it.filter { coupon -> coupon.invalidMsg.isNotEmpty() })
            }
        }
    }

    /**
     * Returns null when the manager holds no cart; throws if the manager was never assigned.
     */
    fun getShoppingCartData(): ShoppingCartData? {
        return shoppingCartDataManager.getShoppingCart()?.shoppingCartData
    }
}
