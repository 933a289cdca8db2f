package unnamed;

/**
 * One block of a table of objects.
 */
public final class ObjectBlock {
}
