// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the SDK's immutable byte sequence, with the members the app's NFC code calls.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

import java.util.Arrays;

public final class ByteArray {
    private final byte[] bytes;

    private ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The given values, each taken as one unsigned byte. */
    public static ByteArray l(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return new ByteArray(b);
    }

    /** An empty sequence. */
    public static ByteArray k() {
        return new ByteArray(new byte[0]);
    }

    /** A copy of the given bytes. */
    public static ByteArray k(byte[] b) {
        return new ByteArray(b.clone());
    }

    /** The length. */
    public int j() {
        return bytes.length;
    }

    /** This sequence followed by other. */
    public ByteArray f(ByteArray other) {
        byte[] b = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, b, bytes.length, other.bytes.length);
        return new ByteArray(b);
    }

    /** The bytes from start to the end. */
    public ByteArray g(int start) {
        return h(start, bytes.length);
    }

    /** The bytes from start (inclusive) to end (exclusive). */
    public ByteArray h(int start, int end) {
        return new ByteArray(Arrays.copyOfRange(bytes, start, end));
    }

    /** A copy of the bytes. */
    public byte[] i() {
        return bytes.clone();
    }

    /** The unsigned big-endian 16-bit value at offset. */
    public int d(int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    /** The bytes as hex text, two digits a byte. */
    public String q() {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArray && Arrays.equals(bytes, ((ByteArray) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return q();
    }
}
