/*
 * Builds, parses and validates h4 records from j4 format messages through three N8 hooks. Q0
 * passes the format's n() value to m4.L and requires m() to be exactly 32. J0 fills a new h4 with
 * a byte array from gC0.a(m()) and copies the format's n() into it.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCmacKeyManager extends N8
{
    @Override
    public final Object J0(s0 message)
    {
        j4 format = (j4)message;
        oP builder = h4.s();
        // Every field write is preceded by builder.c() and goes through builder.b; the same
        // pairing repeats for each field.
        builder.c();
        h4.m((h4)builder.b);
        byte abyte0[] = gC0.a(format.m());
        // The whole array, from offset 0 to its length, becomes the key value.
        dl keyValue = hl.g(0, abyte0.length, abyte0);
        builder.c();
        h4.n((h4)builder.b, keyValue);
        n4 params = format.n();
        builder.c();
        h4.o((h4)builder.b, params);
        return (h4)builder.a();
    }

    @Override
    public final s0 O0(hl bytes) throws Q30
    {
        return j4.o(bytes, xH.a());
    }

    @Override
    public final void Q0(s0 message)
            throws GeneralSecurityException
    {
        j4 format = (j4)message;
        m4.L(format.n());
        if (format.m() != 32)
        {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
    }

    public AesCmacKeyManager(int i, Object obj) {
        super(i, obj);
    }
}
