/*
 * Gives a member's e-coupon list a two-level shape: an outer list of shop groups, each with its
 * own ECouponList of ECoupon rows, so a reader walks one and then the other. Each ECoupon carries
 * its discount as a fixed price or a percent with a cap, its use window as TorlanixDate values,
 * the channels it works in, and display text.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/** A member's e-coupons as the shop answers them: by shop, each shop's coupons. */
public class ECouponMemberList {
    public List<ShopECoupons> ECouponList;

    public static class ShopECoupons {
        public List<ECoupon> ECouponList;
    }

    /** One of the member's e-coupons. */
    public static class ECoupon {
        public long Id;
        public long ECouponId;
        public String Code;
        public String TypeDef;
        public String ECouponTypeDef;
        public String DiscountTypeDef;
        public BigDecimal DiscountPrice;
        public BigDecimal DiscountPercent;
        public BigDecimal ECouponMaxDiscountLimit;
        public BigDecimal ECouponUsingMinPrice;
        /**
         * HasECouponUsingMinPrice says whether ECouponUsingMinPrice applies at all; being a
         * primitive, it reads false when the answer omits it.
         */
        public boolean HasECouponUsingMinPrice;
        public TorlanixDate UsingStartDateTime;
        public TorlanixDate UsingEndDateTime;
        public boolean IsOnline;
        public boolean IsOffline;
        public String TicketDisplayText;
        public boolean IsApplicableForSomeProducts;
        public String ImgUrl;
        public String CustomInfo;
        public String CrmShopMemberCardName;
        public boolean isHasNormalCoupon;
        /**
         * ExchangeLocationId is a nullable Long, unlike the primitive ids above, so an absent
         * value stays null rather than becoming 0.
         */
        public Long ExchangeLocationId;
        public boolean IsExchangeLocation;
        public Integer pieceThreshold;
        public String ECouponSlaveExchangeChannelType;
    }
}
