/*
 * Carries a latitude and a longitude and writes them into a Parcel as one framed object holding
 * two double fields.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import writers.ParcelWriter;

public final class LocationParcel extends ParcelableBase {
    public static final Parcelable.Creator<LocationParcel> CREATOR = new ParcelCreator(21);

    public final double latitude, longitude;

    public LocationParcel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int rawLatitude) {
        // The start value returned here must be handed to finishObject after every field is
        // written.
        int start = ParcelWriter.beginObject(parcel, 20293);

        // Field ids 1 and 2 each declare 8 bytes, the size of the double written right after.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(this.latitude);

        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.longitude);

        ParcelWriter.finishObject(parcel, start);
    }
}
