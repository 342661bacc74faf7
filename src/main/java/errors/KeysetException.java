/*
 * Carries a keyset's security failure as an unchecked exception, keeping it as the cause.
 */
package errors;

import java.security.GeneralSecurityException;

public final class KeysetException extends RuntimeException {
    public KeysetException(GeneralSecurityException cause) {
        super(cause);
    }
}
