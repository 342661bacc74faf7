package parcels;

/**
 * parcelable.BaseParcelable under the name LocationParcel and StatusParcel use.
 */
public abstract class ParcelableBase extends parcelable.BaseParcelable {
}
