/*
 * Contract for computing keyed output of a requested length from a long input. Implementations may
 * raise any of the listed JCE errors.
 */
package prf;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/** The keyed function for inputs longer than 64 bytes. */
public interface LargeInputFunction {
    /**
     * outputLength is the number of output bytes the caller wants from input.
     */
    byte[] compute(int outputLength, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}
