/*
 * Holds a v2 promotion and moves it between screens as a Parcelable. writeToParcel writes seven
 * fields, and CREATOR reads them back in the same order into a new instance. SalePageList is never
 * written, so a parcelled copy keeps the fresh empty list from its field initializer.
 */
package com.torlanix.data.model.promotion.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;
import java.util.List;

/** A promotion as its v2 detail page shows it: name, rules text, period and products (the last not parcelled). */
public final class PromotionV2Data implements Parcelable {
    public int PromotionId;
    public String Name = "";
    public String Description = "";
    public TorlanixDate StartDateTime = new TorlanixDate();
    public TorlanixDate EndDateTime = new TorlanixDate();
    public List<PromoteSalePageList> SalePageList = new ArrayList<>();
    /** Its condition (PromotionConditionType's names) and its discount's type ("FreeGift" for a gift). */
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;

    public PromotionV2Data() {
    }

    public int getPromotionId() { return PromotionId; }
    public String getName() { return Name; }
    public String getDescription() { return Description; }
    public TorlanixDate getStartDateTime() { return StartDateTime; }
    public TorlanixDate getEndDateTime() { return EndDateTime; }
    /**
     * Returns a new empty list when SalePageList is null, so PromotionDetail.from can map it
     * without a null check; changes made to that returned list are lost.
     */
    public List<PromoteSalePageList> getSalePageList() { return SalePageList == null ? new ArrayList<>() : SalePageList; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PromotionId);
        dest.writeString(Name);
        dest.writeString(Description);
        // Dates travel as their getTimeLong value and are rebuilt with the long constructor when
        // read; a null StartDateTime or EndDateTime would throw here.
        dest.writeLong(StartDateTime.getTimeLong());
        dest.writeLong(EndDateTime.getTimeLong());
        dest.writeString(PromotionConditionType);
        dest.writeString(PromotionConditionDiscountType);
    }

    public static final Creator<PromotionV2Data> CREATOR = new Creator<PromotionV2Data>() {
        @Override
        public PromotionV2Data createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order exactly: adding or moving a field on one
            // side without the other shifts every later value.
            PromotionV2Data data = new PromotionV2Data();
            data.PromotionId = in.readInt();
            data.Name = in.readString();
            data.Description = in.readString();
            data.StartDateTime = new TorlanixDate(in.readLong());
            data.EndDateTime = new TorlanixDate(in.readLong());
            data.PromotionConditionType = in.readString();
            data.PromotionConditionDiscountType = in.readString();
            return data;
        }

        @Override
        public PromotionV2Data[] newArray(int size) {
            return new PromotionV2Data[size];
        }
    };
}
