/*
 * Reads and writes byte, boolean, float and double values at an offset inside a target object,
 * forwarding each call to the held sun.misc.Unsafe instance. The getters take the offset before
 * the target, while the putters and Unsafe take the target first, so each getter swaps the order
 * when forwarding.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * UnsafeMemoryAccessor is a {@link UnsafeAccessor} that reads and writes primitive values
 * through {@code sun.misc.Unsafe}.
 */
public final class UnsafeMemoryAccessor extends UnsafeAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    // Sun Memory Accessors
    @Override
    public final byte getByte(long offset, Object target) {
        // With a null target, Unsafe treats the offset as an absolute memory address.
        return unsafe.getByte(target, offset);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        unsafe.putByte(target, offset, value);
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return unsafe.getBoolean(target, offset);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        unsafe.putBoolean(target, offset, value);
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return unsafe.getFloat(target, offset);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        unsafe.putFloat(target, offset, value);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return unsafe.getDouble(target, offset);
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        unsafe.putDouble(target, offset, value);
    }
}
