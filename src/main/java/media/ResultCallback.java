package media;

/** Told about a posted surface result. */
public interface ResultCallback {
}
