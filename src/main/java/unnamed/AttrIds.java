/*
 * Two constant arrays of resource ids, shared by reference; Java arrays stay mutable, so callers
 * must not write into them.
 */
package unnamed;

public abstract class AttrIds
{
    public static final int primaryAttrs[] = {
          0x7f040224, 0x7f04039f
    };
    public static final int secondaryAttrs[] = {
          0x010100b3, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f04025e, 0x7f040267, 0x7f040268
    };
}
