/*
 * Stand-in for the sensor library's streaming security (a maker's binary library that no registry
 * serves). The key derivation and the keystream cipher shared by the security stand-in and the
 * simulated Bluetooth sensor; it is no real protection.
 */
package com.renrorix.flashglucose.sensorabstractionservice.gen2security;

import java.util.zip.CRC32;

public final class StreamingCipher {

    /** Bytes of the challenge answer that the sensor must receive back. */
    public static final int ANSWER_SIZE = 19;

    /** Length of the session information the sensor sends after a right answer. */
    public static final int SESSION_INFORMATION_SIZE = 25;

    private StreamingCipher() {
    }

    /** A key from the sensor UID, the nonce from activation and the sensor's challenge. */
    public static byte[] challengeKey(final byte[] uid, final int nonce, final byte[] challenge) {
        return mix(uid, new byte[] {(byte) nonce, (byte) (nonce >> 8)}, challenge);
    }

    /** What both sides expect as the answer to the challenge. */
    public static byte[] answer(final byte[] challengeKey) {
        final byte[] answer = new byte[ANSWER_SIZE];
        keystream(challengeKey, 1, answer);
        return answer;
    }

    /** The session key from the challenge key and the session information. */
    public static byte[] sessionKey(final byte[] challengeKey, final byte[] sessionInformation) {
        return mix(challengeKey, sessionInformation);
    }

    /** XORs data with the keystream of key; applying it twice gives the data back. */
    public static byte[] apply(final byte[] key, final byte[] data) {
        final byte[] stream = new byte[data.length];
        keystream(key, 2, stream);
        final byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ stream[i]);
        }
        return result;
    }

    private static byte[] mix(final byte[]... parts) {
        final byte[] key = new byte[16];
        final CRC32 crc = new CRC32();
        for (int i = 0; i < 4; i++) {
            crc.update(i);
            for (final byte[] part : parts) {
                crc.update(part);
            }
            final long value = crc.getValue();
            for (int j = 0; j < 4; j++) {
                key[4 * i + j] = (byte) (value >> (8 * j));
            }
        }
        return key;
    }

    private static void keystream(final byte[] key, final int purpose, final byte[] out) {
        final CRC32 crc = new CRC32();
        crc.update(purpose);
        crc.update(key);
        for (int i = 0; i < out.length; i++) {
            crc.update(i);
            out[i] = (byte) crc.getValue();
        }
    }
}
