/*
 * Read-only view joining a sale page's info with its real-time data: most getters pass straight
 * through to the info, while the SKU list and the status prefer real-time values. The constructor
 * builds the merged SKU list once, so later changes to either source do not show in it. Equality
 * and hashing go by the identity of the two source objects, not by their contents.
 */
package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.salepage.SalePageRealTimeData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sale page as the app shows it: the sale page info, with the status and SKU stock of its
 * real-time data where that has them. {@link #EMPTY} stands for no sale page.
 */
public final class SalePageWrapper {
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2InfoData(), SalePageRealTimeData.EMPTY);

    private final SalePageV2InfoData salePageInfo;
    private final SalePageRealTimeData realTimeData;
    private final List<SalePageV2InfoData.SKUPropertySet> skuPropertySetList;

    /**
     * info must not be null, as its Data is read at once; a null Data reuses EMPTY's own info
     * instance, and the real-time data is always EMPTY here, so status and stock come from the
     * info alone.
     */
    public SalePageWrapper(SalePageV2Info info) {
        this(info.Data != null ? info.Data : EMPTY.salePageInfo, SalePageRealTimeData.EMPTY);
    }

    /**
     * salePageInfo must not be null; a null realTimeData becomes SalePageRealTimeData.EMPTY. Each
     * SKU passes through withStock in order, and the result is wrapped unmodifiable, so callers
     * cannot add or remove SKUs.
     */
    public SalePageWrapper(SalePageV2InfoData salePageInfo, SalePageRealTimeData realTimeData) {
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData != null ? realTimeData : SalePageRealTimeData.EMPTY;
        List<SalePageV2InfoData.SKUPropertySet> skus = new ArrayList<>();
        for (SalePageV2InfoData.SKUPropertySet sku : salePageInfo.SKUPropertySetList) {
            skus.add(withStock(sku));
        }
        this.skuPropertySetList = Collections.unmodifiableList(skus);
    }

    /** The SKU with the stock and selling quantity the real-time data gives it, if any. */
    private SalePageV2InfoData.SKUPropertySet withStock(SalePageV2InfoData.SKUPropertySet sku) {
        // The first stock entry with the same SaleProductSKUId wins and later duplicates are
        // ignored. Example: SKU 12 with StockQty 5 and a stock entry for 12 giving StockQty 2 and
        // SellingQty 3 yields a copy with 2 and 3, while the info's own SKU keeps 5.
        for (SalePageRealTimeData.SkuStock stock : realTimeData.SkuStockList) {
            if (stock.SaleProductSKUId == sku.SaleProductSKUId) {
                // Copies rather than edits, so the info's SKU objects keep the server values;
                // every field is copied by hand, so a new SKU field must be added here too.
                SalePageV2InfoData.SKUPropertySet copy = new SalePageV2InfoData.SKUPropertySet();
                copy.SaleProductSKUId = sku.SaleProductSKUId;
                copy.PropertyNameSet = sku.PropertyNameSet;
                copy.Price = sku.Price;
                copy.SuggestPrice = sku.SuggestPrice;
                copy.OnceQty = sku.OnceQty;
                copy.IsShow = sku.IsShow;
                copy.StockQty = stock.StockQty;
                copy.SellingQty = stock.SellingQty;
                return copy;
            }
        }
        // No real-time entry matched: the info's own object is returned, not a copy.
        return sku;
    }

    public SalePageV2InfoData getSalePageInfo() {
        return salePageInfo;
    }

    public SalePageRealTimeData getRealTimeData() {
        return realTimeData;
    }

    public int getSalePageId() {
        return salePageInfo.Id;
    }

    public int getShopId() {
        return salePageInfo.ShopId;
    }

    public String getTitle() {
        return salePageInfo.Title;
    }

    public String getSubTitle() {
        return salePageInfo.SubTitle;
    }

    public String getHiddenCode() {
        return salePageInfo.HiddenCode;
    }

    public SalePageKindDef getKindDef() {
        return SalePageKindDef.from(salePageInfo.KindDef);
    }

    public BigDecimal getPrice() {
        return salePageInfo.Price;
    }

    public BigDecimal getSuggestPrice() {
        return salePageInfo.SuggestPrice;
    }

    /**
     * Falls back to Price when MinPrice is absent, e.g. MinPrice null with Price 199 gives 199;
     * getMaxPrice and getMinSuggestPrice follow the same rule.
     */
    public BigDecimal getMinPrice() {
        return salePageInfo.MinPrice != null ? salePageInfo.MinPrice : salePageInfo.Price;
    }

    public BigDecimal getMaxPrice() {
        return salePageInfo.MaxPrice != null ? salePageInfo.MaxPrice : salePageInfo.Price;
    }

    public List<com.torlanix.data.model.promotionprice.PromotionPriceData> getPromotionPriceList() {
        return salePageInfo.PromotionPriceList;
    }

    public BigDecimal getMinSuggestPrice() {
        return salePageInfo.MinSuggestPrice != null ? salePageInfo.MinSuggestPrice : salePageInfo.SuggestPrice;
    }

    public int getShopCategoryId() {
        return salePageInfo.ShopCategoryId;
    }

    public String getShopCategoryText() {
        return salePageInfo.ShopCategoryText;
    }

    /** The real-time status when it has one, else the sale page info's. */
    public String getStatusDef() {
        return realTimeData.StatusDef != null ? realTimeData.StatusDef : salePageInfo.StatusDef;
    }

    public String getSoldOutActionType() {
        return salePageInfo.SoldOutActionType;
    }

    public boolean isShowStockQty() {
        return salePageInfo.IsShowStockQty;
    }

    public boolean isRestricted() {
        return salePageInfo.IsRestricted;
    }

    public boolean isSalePageBundle() {
        return salePageInfo.IsSalePageBundle;
    }

    public boolean isShareToBuy() {
        return salePageInfo.IsShareToBuy;
    }

    public long getSellingStartDateTime() {
        return salePageInfo.SellingStartDateTime;
    }

    /**
     * This and the other list getters hand out the info's own lists, not copies, so changes
     * through them change the info; only getSKUPropertySetList is unmodifiable.
     */
    public List<String> getTags() {
        return salePageInfo.Tags;
    }

    public List<SalePageV2InfoData.Image> getMainImageList() {
        return salePageInfo.MainImageList;
    }

    public List<SalePageV2InfoData.Image> getImageList() {
        return salePageInfo.ImageList;
    }

    public List<SalePageV2InfoData.SKUPropertySet> getSKUPropertySetList() {
        return skuPropertySetList;
    }

    public List<SalePageV2InfoData.Major> getMajorList() {
        return salePageInfo.MajorList;
    }

    public List<SalePageV2InfoData.PointsPayPair> getPointsPayPairs() {
        return salePageInfo.PointsPayPairs;
    }

    public String getDescription() {
        return salePageInfo.Description;
    }

    public List<SalePageV2InfoData.Video> getVideoList() {
        return salePageInfo.VideoList;
    }

    public SalePageV2InfoData.SpecChart getSpecChart() {
        return salePageInfo.SpecChart;
    }

    /** Wrappers of the same sale page info and real-time data are equal: one of no data equals {@link #EMPTY}. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SalePageWrapper)) return false;
        SalePageWrapper wrapper = (SalePageWrapper) other;
        return wrapper.salePageInfo == salePageInfo && wrapper.realTimeData == realTimeData;
    }

    @Override
    public int hashCode() {
        // Uses the identity hashes of the same two objects that equals compares, so equal wrappers
        // always share a hash code.
        return System.identityHashCode(salePageInfo) * 31 + System.identityHashCode(realTimeData);
    }

    /** Whether the buyer picks among options: more than one SKU, or one with option names. */
    public boolean hasSKU() {
        // Example: two SKUs give true at once; a single SKU whose PropertyNameSet is "" or null
        // gives false, one with "Red" gives true, and no SKUs give false.
        if (skuPropertySetList.size() > 1) return true;
        for (SalePageV2InfoData.SKUPropertySet sku : skuPropertySetList) {
            if (sku.PropertyNameSet != null && !sku.PropertyNameSet.isEmpty()) return true;
        }
        return false;
    }

    /** Whether the sale page can be paid with points plus money. */
    public boolean isPointsPayProduct() {
        return !salePageInfo.PointsPayPairs.isEmpty();
    }
}
