/*
 * Rebuilds one of four parcelable types from a parcel laid out as an object header int followed by
 * fields, each led by its own header. createFromParcel reads the fields into an array indexed by
 * field id, typed by layout(), then builds the object that kind selects. newArray picks the
 * matching array type. Fields with ids beyond the layout are skipped.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what parcelwriter.ParcelWriter wrote. kind: 16 NumericEntry, 17 TextEntry,
 * 20 StatusParcel, 21 LocationParcel. A field that was not written stays null (0 or false).
 */
public class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // The type of each field by id, from 1: D double, I int, S string, P nested NumericEntry.
    private String layout() {
        switch (this.kind) {
            case 16:
                return "IIIIIIIS";
            case 17:
                return "SSSSSPP";
            case 20:
                return "ISSS";
            default:
                return "DD";
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String layout = layout();
        // The one extra slot lets field ids, which start at 1, index the array directly.
        Object[] fields = new Object[layout.length() + 1];
        // The first int is the object's own header; its upper 16 bits give the length of
        // everything that follows it.
        int end = fieldEnd(parcel, parcel.readInt());
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xffff;
            int fieldEnd = fieldEnd(parcel, header);
            // Ids past the layout map to '-' and fall to the default case, so unknown fields are
            // skipped.
            switch (id <= layout.length() ? layout.charAt(id - 1) : '-') {
                case 'D':
                    fields[id] = parcel.readDouble();
                    break;
                case 'I':
                    fields[id] = parcel.readInt();
                    break;
                case 'S':
                    fields[id] = parcel.readString();
                    break;
                case 'P':
                    fields[id] = NumericEntry.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            // Jumping to the field's end, rather than trusting what the read consumed, keeps the
            // reader aligned when a field is skipped or holds more than was read.
            parcel.setDataPosition(fieldEnd);
        }
        // Leaves the parcel positioned just after this object, so an enclosing reader continues
        // from there.
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 16:
                return new NumericEntry(intOf(fields[1]), intOf(fields[2]), intOf(fields[3]), intOf(fields[4]), intOf(fields[5]), intOf(fields[6]), intOf(fields[7]) != 0, (String) fields[8]);
            case 17:
                return new TextEntry((String) fields[1], (String) fields[2], (String) fields[3], (String) fields[4], (String) fields[5], (NumericEntry) fields[6], (NumericEntry) fields[7]);
            case 20:
                return new StatusParcel(intOf(fields[1]), (String) fields[2], (String) fields[3], (String) fields[4]);
            default:
                return new LocationParcel(fields[1] == null ? 0 : (Double) fields[1], fields[2] == null ? 0 : (Double) fields[2]);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 16:
                return new NumericEntry[size];
            case 17:
                return new TextEntry[size];
            case 20:
                return new StatusParcel[size];
            default:
                return new LocationParcel[size];
        }
    }

    // The position after a field whose header was just read; a size of 0xffff is in the next int.
    private static int fieldEnd(Parcel parcel, int header) {
        // For example, the header 0x00080003 is field 3 with 8 bytes, which end 8 bytes past the
        // current position.
        int size = header >>> 16;
        if (size == 0xffff) size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    private static int intOf(Object value) {
        return value == null ? 0 : (Integer) value;
    }
}
