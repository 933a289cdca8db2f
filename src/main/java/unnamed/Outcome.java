package unnamed;

/**
 * What ColorSpace.handle answers for a Request.
 */
public class Outcome {
}
