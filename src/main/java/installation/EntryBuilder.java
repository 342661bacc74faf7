package installation;

/**
 * Builds an InstallationEntry. setFlags bit 1 records that expiresInSecs was set and bit 2 that
 * tokenCreationEpochInSecs was; both and the status are required.
 */
public final class EntryBuilder {
    public String fid;
    public RegistrationStatus status;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;
    public byte setFlags;

    public EntryBuilder setStatus(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
        return this;
    }

    public InstallationEntry build() {
        if (setFlags != 3 || status == null) {
            throw new IllegalStateException("Missing required properties: registration status, expiresInSecs or tokenCreationEpochInSecs");
        }
        return new InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }
}
