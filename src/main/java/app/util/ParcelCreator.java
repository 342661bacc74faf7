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
        Object[] f = new Object[layout.length() + 1];
        int end = fieldEnd(parcel, parcel.readInt());
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xffff;
            int fieldEnd = fieldEnd(parcel, header);
            switch (id <= layout.length() ? layout.charAt(id - 1) : '-') {
                case 'D':
                    f[id] = parcel.readDouble();
                    break;
                case 'I':
                    f[id] = parcel.readInt();
                    break;
                case 'S':
                    f[id] = parcel.readString();
                    break;
                case 'P':
                    f[id] = NumericEntry.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 16:
                return new NumericEntry(i(f[1]), i(f[2]), i(f[3]), i(f[4]), i(f[5]), i(f[6]), i(f[7]) != 0, (String) f[8]);
            case 17:
                return new TextEntry((String) f[1], (String) f[2], (String) f[3], (String) f[4], (String) f[5], (NumericEntry) f[6], (NumericEntry) f[7]);
            case 20:
                return new StatusParcel(i(f[1]), (String) f[2], (String) f[3], (String) f[4]);
            default:
                return new LocationParcel(f[1] == null ? 0 : (Double) f[1], f[2] == null ? 0 : (Double) f[2]);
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
        int size = header >>> 16;
        if (size == 0xffff) size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    private static int i(Object value) {
        return value == null ? 0 : (Integer) value;
    }
}
