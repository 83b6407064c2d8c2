/*
 * Mutable model of one sale page, with public fields whose defaults give a fresh instance empty
 * lists, an empty title and Normal kind and status. SalePageWrapper reads it, merging real-time
 * stock into copies of its SKUs and falling back from the min and max prices to Price;
 * RegularSalePageChecker scans MajorList for regular orders.
 */
package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A sale page as the shop API describes it: prices, status, pictures, SKUs and the SKU option
 * groups (MajorList), points-pay pairs, description, videos and spec chart.
 */
public final class SalePageV2InfoData {
    public int Id;
    public int ShopId;
    public String Title = "";
    public String SubTitle;
    /** The code a hidden sale page (KindDef Hidden) is opened by. */
    public String HiddenCode;
    /**
     * Read through SalePageKindDef.from, which ignores case and treats null or unknown text as
     * Normal.
     */
    public String KindDef = "Normal";
    public BigDecimal Price = BigDecimal.ZERO;
    public BigDecimal SuggestPrice = BigDecimal.ZERO;
    /**
     * MinPrice, MaxPrice and MinSuggestPrice have no default; when null, SalePageWrapper falls
     * back to Price or SuggestPrice, e.g. MinPrice null with Price 299 gives 299.
     */
    public BigDecimal MinPrice;
    public BigDecimal MaxPrice;
    public BigDecimal MinSuggestPrice;
    public int ShopCategoryId;
    public String ShopCategoryText = "";
    /** Normal, SoldOut, NoStart, IsClosed or UnListing. */
    public String StatusDef = "Normal";
    public String SoldOutActionType = "";
    public boolean IsShowStockQty;
    public boolean IsRestricted;
    public boolean IsSalePageBundle;
    public boolean IsShareToBuy;
    /** When selling starts, in epoch milliseconds; 0 when it has. */
    public long SellingStartDateTime;
    public List<String> Tags = new ArrayList<>();
    public List<Image> MainImageList = new ArrayList<>();
    public List<Image> ImageList = new ArrayList<>();
    /**
     * The server's SKUs; SalePageWrapper leaves these objects untouched and shows copies carrying
     * the real-time StockQty and SellingQty.
     */
    public List<SKUPropertySet> SKUPropertySetList = new ArrayList<>();
    public List<Major> MajorList = new ArrayList<>();
    public List<PointsPayPair> PointsPayPairs = new ArrayList<>();
    /** The sale page's price promotions. */
    public List<com.torlanix.data.model.promotionprice.PromotionPriceData> PromotionPriceList = new ArrayList<>();
    /** The second screen's HTML description. */
    public String Description = "";
    public List<Video> VideoList = new ArrayList<>();
    public SpecChart SpecChart;
    /** The id or hidden code the page was asked by; set by the app, not the server. */
    public transient String hiddenCodeOrSalePageId;

    /**
     * The field is transient, so Java serialization skips it and it is lost when the object is
     * written out and read back.
     */
    public String getHiddenCodeOrSalePageId() {
        return hiddenCodeOrSalePageId;
    }

    public void setHiddenCodeOrSalePageId(String value) {
        hiddenCodeOrSalePageId = value;
    }

    public static final class Image {
        public String PicUrl;
        /** The SKU option the picture shows, empty for the sale page's own pictures. */
        public String SKUPropertyNameSet;
    }

    /** A SKU: its option names joined by ':' (e.g. "Red:M"), prices and quantities. */
    public static final class SKUPropertySet {
        /**
         * Matched against the real-time stock entries to pick the stock that applies to this SKU.
         */
        public int SaleProductSKUId;
        public String PropertyNameSet;
        public BigDecimal Price;
        public BigDecimal SuggestPrice;
        /** The most one order may buy. */
        public int SellingQty;
        /** The fewest one order must buy. */
        public int OnceQty = 1;
        public int StockQty;
        /**
         * Defaults to true, so a SKU counts as shown unless the answer sets it false.
         */
        public boolean IsShow = true;
    }

    /**
     * Any Major with IsRegularOrder true makes RegularSalePageChecker report the whole page as
     * regular.
     */
    public static final class Major {
        public List<SKU> SKUList = new ArrayList<>();
        /** Whether the SKUs are bought as a regular order (delivered every period). */
        public boolean IsRegularOrder;
    }

    /** An option group (e.g. "Colour") and its options. */
    public static final class SKU {
        public String Title;
        public List<Property> PropertyList = new ArrayList<>();
    }

    public static final class Property {
        public String Name;
        public String PropertyNameSet;
    }

    /**
     * Pairs a number of points with a price under PointsPayId; it has getters only.
     */
    public static final class PointsPayPair {
        public int PointsPayId;
        public int PairsPoints;
        public BigDecimal PairsPrice;

        public int getPointsPayId() {
            return PointsPayId;
        }

        public int getPairsPoints() {
            return PairsPoints;
        }

        public BigDecimal getPairsPrice() {
            return PairsPrice;
        }
    }

    public static final class Video {
        public String Title;
        public String Url;
    }

    /** The size table: its title, the page it links to and its content. */
    public static final class SpecChart {
        public String Title;
        public String Link;
        public String Content;
    }
}
