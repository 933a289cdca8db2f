/*
 * Describes a primitive array pool by an int kind: 0 means byte arrays and any other value means
 * int arrays. Each method switches on kind to give the pool's name, its element size, a new array
 * or an array's length.
 */
package unnamed;

public final class ArrayPoolType {
    public final int kind;

    public ArrayPoolType(int kind) {
        this.kind = kind;
    }

    public final String name() {
        switch (kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }

    public final int bytesPerElement() {
        switch (kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final Object newArray(int size) {
        switch (kind) {
            case 0:
                return new byte[size];
            default:
                return new int[size];
        }
    }

    /**
     * The array must match kind, byte[] for 0 and int[] otherwise, or the cast throws
     * ClassCastException.
     */
    public final int arrayLength(Object array) {
        switch (kind) {
            case 0:
                byte[] byteArray = (byte[]) array;
                return byteArray.length;
            default:
                int[] intArray = (int[]) array;
                return intArray.length;
        }
    }
}
