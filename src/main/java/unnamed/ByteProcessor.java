/*
 * Turns an int and a byte array into bytes; may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteProcessor
{
    byte[] process(final int p0, final byte[] p1) throws GeneralSecurityException;
}
