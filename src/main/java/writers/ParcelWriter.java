package writers;

/**
 * parcelwriter.ParcelWriter under the name LocationParcel and StatusParcel use.
 */
public class ParcelWriter extends parcelwriter.ParcelWriter {
}
