/*
 * Four shared BidiClass constants: two with a null MultiTypeHelper and two with KIND_19, each pair
 * differing only in the boolean flag.
 */
package unnamed;

public abstract class ConnectionOptions {
    public static final BidiClass plainEmpty = new BidiClass(null, false);
    public static final BidiClass flaggedEmpty = new BidiClass(null, true);
    public static final BidiClass plainDefault;
    public static final BidiClass flaggedDefault;

    static {
        MultiTypeHelper multiTypeHelper = MultiTypeHelper.KIND_19;
        plainDefault = new BidiClass(multiTypeHelper, false);
        flaggedDefault = new BidiClass(multiTypeHelper, true);
    }
}
