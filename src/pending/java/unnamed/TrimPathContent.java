/*
 * ShapeModel implementation with one final field fixed at null.
 */
package unnamed;

public final class TrimPathContent implements ShapeModel {

    public final f8Holder placeholderGuard = null;
}
