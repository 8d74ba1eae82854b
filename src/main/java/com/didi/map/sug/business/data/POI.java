package com.didi.map.sug.business.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A place picked in the address search: where it is, its name, address and city. Passed between pages in an Intent. */
public class POI implements Parcelable {
    public String coType;
    public double latitude;
    public double longitude;
    public String poiName;
    public String poiAddress;
    public String poiCity;
    public int poiCityId;

    public POI() {
    }

    protected POI(Parcel in) {
        coType = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        poiName = in.readString();
        poiAddress = in.readString();
        poiCity = in.readString();
        poiCityId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiName);
        dest.writeString(poiAddress);
        dest.writeString(poiCity);
        dest.writeInt(poiCityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            return new POI(in);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    @Override
    public String toString() {
        return "POI{" + poiName + ", " + latitude + "," + longitude + "}";
    }
}
