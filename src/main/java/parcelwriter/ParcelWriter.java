package parcelwriter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as headed fields. A header is one int, the field id in the low 16 bits and
 * the byte size in the high 16; a size of 0xffff means the size follows in the next int, as for
 * the object itself and for strings and nested parcelables, whose size is filled in once written.
 * A null string or parcelable writes nothing, so the reader leaves that field null.
 */
public class ParcelWriter {
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObject(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObject(parcel, start);
    }
}
