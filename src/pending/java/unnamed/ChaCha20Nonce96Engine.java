/*
 * ChaCha20 engine variant that takes a 96-bit nonce as three ints and builds each 16-word initial
 * state from constants, key, counter and nonce.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ChaCha20Nonce96Engine extends BaseChaCha20Engine {
    @Override
    public final int getNonceLength() {
        return 12;
    }

    @Override
    public final int[] createInitialState(int[] nonceData, int counter) {
        // Rejects other sizes; for example, a two-int nonce is reported as a 64-bit nonce.
        if (nonceData.length != 3) {
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonceData.length * 32));
        } else {
            int[] state = new int[16];

            System.arraycopy(CONSTANTS, 0, state, 0, CONSTANTS.length);
            System.arraycopy(key, 0, state, CONSTANTS.length, 8);

            // The key fills the eight words after the constants, the counter takes word 12 and the
            // nonce words 13 to 15.
            state[12] = counter;
            System.arraycopy(nonceData, 0, state, 13, nonceData.length);

            return state;
        }
    }

    public ChaCha20Nonce96Engine(final int byteLength, final byte[] key) throws InvalidKeyException {
        super(byteLength, key);
    }
}
