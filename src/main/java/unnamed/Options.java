/*
 * An immutable bundle of three ints and two flags. getDefault returns one shared instance with
 * zeros and false. Because every field is final, that instance can go to every caller; other
 * values need a new Options.
 */
package unnamed;

/**
 * Options handed along with a request or a parse: ColorSpace.handle takes them with its Request,
 * ObjectAdapter keeps default ones (three sizes, two flags), and ProtoMessage.parseFrom takes them
 * as its extension registry.
 */
public final class Options {
    private static final Options DEFAULT = new Options(0, 0, 0, false, false);

    public final int first;
    public final int second;
    public final int third;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public Options(int first, int second, int third, boolean firstFlag, boolean secondFlag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /** The shared options with every value unset. */
    public static Options getDefault() {
        return DEFAULT;
    }
}
