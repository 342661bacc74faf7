/*
 * Carries a status code plus title, message and detail strings, and writes them into a Parcel as
 * one framed object.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import writers.ParcelWriter;

public final class StatusParcel extends ParcelableBase {

    public static final Parcelable.Creator<StatusParcel> CREATOR = new ParcelCreator(20);

    public final String message, title, detail;
    public final int statusCode;

    public StatusParcel(int statusCode, String title, String message, String detail) {
        this.statusCode = statusCode;
        this.title = title;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int rawStatusCode) {
        int start = ParcelWriter.beginObject(parcel, 20293);

        // Field id 1 declares 4 bytes, the size of the int that follows.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);

        // The strings take ids 2 to 4 in constructor order: title, message, detail.
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.message);
        ParcelWriter.writeString(parcel, 4, this.detail);

        // Uses the offset beginObject returned, so it must come after every field is written.
        ParcelWriter.finishObject(parcel, start);
    }
}
