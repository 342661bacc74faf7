/*
 * Holds five strings and two NumericEntry objects and writes them into a Parcel as one tagged
 * object. writeToParcel writes the strings under tags 1 to 5, then nests the two entries under
 * tags 6 and 7 through writeParcelable, passing the caller's flags down. CREATOR is the
 * Parcelable.Creator, an IndexedCreator built with argument 17.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;
import parcelwriter.ParcelWriter;

public final class TextEntry extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<TextEntry> CREATOR = new IndexedCreator(17);

    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final String fifth;

    public final NumericEntry primary;

    public final NumericEntry secondary;

    public TextEntry(String first, String second, String third, String fourth, String fifth, NumericEntry primary, NumericEntry secondary) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position is kept for finishObject; 20293 is passed unchanged, as in
        // NumericEntry.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.writeString(parcel, 4, this.fourth);
        ParcelWriter.writeString(parcel, 5, this.fifth);
        // The nested entries come after all the strings and receive the same flags this call was
        // given.
        ParcelWriter.writeParcelable(parcel, 6, this.primary, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.secondary, flags);
        // Closes the object with the saved start and must follow all seven fields.
        ParcelWriter.finishObject(parcel, start);
    }
}
