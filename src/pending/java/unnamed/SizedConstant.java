/*
 * Four shared SizedStyle constants, each a distinct instance built with the same style value 18.
 */
package unnamed;

public final class SizedConstant extends SizedStyle {

    public static final SizedConstant SIZE_A = new SizedConstant(18);
    public static final SizedConstant SIZE_B = new SizedConstant(18);
    public static final SizedConstant SIZE_C = new SizedConstant(18);
    public static final SizedConstant SIZE_D = new SizedConstant(18);

    public SizedConstant(int styleValue) {
        super(styleValue);
    }
}
