package parcelable;

import android.os.Parcelable;

/**
 * Base of the app's parcelables: they write plain fields, no file descriptors.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
