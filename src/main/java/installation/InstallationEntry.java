/*
 * Holds one installation's stored state as public final fields, set once in the constructor and
 * never changed afterwards.
 */
package installation;

/** A persisted installation: id, status, tokens and their times, and the last error. */
public final class InstallationEntry {
    public static final int DEFAULT_FLAGS = 0;

    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    /**
     * Stores every argument as given, with no checks, so null tokens, id or error stay null.
     */
    public InstallationEntry(String fid, RegistrationStatus status, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
