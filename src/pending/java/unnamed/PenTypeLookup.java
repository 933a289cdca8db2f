/*
 * Holds one static map, built once at class load, from PRIVATE_TO_THIS and pen type singletons to
 * the numbers 0, 1 or 2.
 */
package unnamed;

public abstract class PenTypeLookup {

    public static final HashMapBuilder typeMap;

    static {
        HashMapBuilder bi = new HashMapBuilder();
        bi.put(PrivateToThisVisibility.PRIVATE_TO_THIS, 0);
        bi.put(FlexPenType.INSTANCE, 0);
        bi.put(KwikPenTwoType.INSTANCE, 1);
        bi.put(KwikPenDuoType.INSTANCE, 1);
        bi.put(SoloStarType.INSTANCE, 2);
        typeMap = bi.build();
    }
}
