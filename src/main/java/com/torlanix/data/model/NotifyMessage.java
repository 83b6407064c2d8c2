/*
 * Carries a push message between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the same seven fields in the same order, or the values shift
 * between fields. Android rebuilds instances through CREATOR. All fields are public and may be
 * null.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A push message: its text, where it leads (TargetType with its code and CustomField1), the
 * campaign's trace code (TraceFR) and the custom data (Cbd) the shop sent along.
 */
public final class NotifyMessage implements Parcelable {
    public String Title;
    public String Content;
    public String TargetType;
    public String TargetTypeCode;
    public String CustomField1;
    public String TraceFR;
    public HashMap<String, String> Cbd;

    public NotifyMessage() {
    }

    /**
     * The cast can't be checked at runtime; Cbd must have been written as a HashMap of strings.
     */
    @SuppressWarnings("unchecked")
    private NotifyMessage(Parcel in) {
        Title = in.readString();
        Content = in.readString();
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
        TraceFR = in.readString();
        // Cbd is read back as a Serializable, so a null map comes back as null.
        Cbd = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
        dest.writeString(TraceFR);
        dest.writeSerializable(Cbd);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            // Array factory that Parcelable arrays need.
            return new NotifyMessage[size];
        }
    };
}
