/*
 * A static table of 28 distinct ED instances, each labelled with its own field name and created
 * once when the class loads. Each is a separate object, so identity comparison tells them apart.
 */
package unnamed;

/** The ED values NotificationUtils2.mapType picks from by ordinal (1 to 27), and its default. */
public final class up0 {
    /**
     * The 27 letter-named values run in declaration order from b through z, then A and B.
     */
    public static final ED b = new ED("b");
    public static final ED c = new ED("c");
    public static final ED d = new ED("d");
    public static final ED e = new ED("e");
    public static final ED f = new ED("f");
    public static final ED g = new ED("g");
    public static final ED h = new ED("h");
    public static final ED i = new ED("i");
    public static final ED j = new ED("j");
    public static final ED k = new ED("k");
    public static final ED l = new ED("l");
    public static final ED m = new ED("m");
    public static final ED n = new ED("n");
    public static final ED o = new ED("o");
    public static final ED p = new ED("p");
    public static final ED q = new ED("q");
    public static final ED r = new ED("r");
    public static final ED s = new ED("s");
    public static final ED t = new ED("t");
    public static final ED u = new ED("u");
    public static final ED v = new ED("v");
    public static final ED w = new ED("w");
    public static final ED x = new ED("x");
    public static final ED y = new ED("y");
    public static final ED z = new ED("z");
    public static final ED A = new ED("A");
    public static final ED B = new ED("B");
    /**
     * The fallback value, kept apart from the 27 letter-named ones.
     */
    public static final ED defaultType = new ED("defaultType");

    private up0() {
    }
}
