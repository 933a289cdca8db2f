/*
 * Holds a message's default instance, info string and object table, and decodes a flags integer
 * from the start of the info string; getSyntax derives a syntax number from those flags.
 */
package unnamed;

public final class MessageInfo {
    public final int flags;
    public final Object[] objects;
    public final String info;
    public final MessageSchema defaultInstance;

    public MessageInfo(final MessageSchema defaultInstance, final String info, final Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        final char charAt = info.charAt(0);
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        // Flags spanning several chars are packed 13 bits per char.
        int n = charAt & '\u1fff';
        int n2 = 13;
        int n3 = 1;
        int n6;
        while (true) {
            final int n4 = n3 + 1;
            final char char1 = info.charAt(n3);
            if (char1 < '\ud800') {
                n6 = (n | char1 << n2);
                break;
            }
            n |= (char1 & '\u1fff') << n2;
            n2 += 13;
            n3 = n4;
        }
        this.flags = n6;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    public final MessageSchema getDefaultInstance() {
        return this.defaultInstance;
    }

    /**
     * Bit 0 is checked first, so flags 5 gives 1 even though bit 2 is also set.
     */
    public final int getSyntax() {
        final int flags = this.flags;
        if ((flags & 0x1) != 0x0) {
            return 1;
        }
        if ((flags & 0x4) == 0x4) {
            return 3;
        }
        return 2;
    }
}
