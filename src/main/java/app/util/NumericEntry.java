/*
 * Holds six ints, a boolean and a string, and writes them into an Android Parcel as one tagged
 * object. writeToParcel opens the object with beginObject, emits fields 1 to 8 in order, then
 * closes it with finishObject using the start position that beginObject returned. CREATOR is the
 * Parcelable.Creator, built as an IndexedCreator with argument 16.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;
import parcelwriter.ParcelWriter;

public final class NumericEntry extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<NumericEntry> CREATOR = new IndexedCreator(16);

    public final int first;

    public final int second;

    public final int third;

    public final int fourth;

    public final int fifth;

    public final int sixth;

    public final boolean flag;

    public final String text;

    public NumericEntry(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, String text) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.text = text;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be kept for finishObject at the end; 20293 is passed as
        // given.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int field gets a header with its tag and the value 4, matching the four bytes that
        // the following writeInt adds.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.third);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fourth);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fifth);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.sixth);
        ParcelWriter.writeHeader(parcel, 7, 4);
        // The boolean is stored as an int under tag 7, 1 for true and 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        // Tag 8 goes through writeString with no explicit writeHeader call here, unlike the int
        // fields.
        ParcelWriter.writeString(parcel, 8, this.text);
        // Must come after all eight fields and uses the start saved from beginObject to close the
        // object.
        ParcelWriter.finishObject(parcel, start);
    }
}
