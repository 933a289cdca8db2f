package unnamed;

/** A reference to a class, as annotation arguments name an enum's or an annotation's class. */
public interface ClassRef {
}
