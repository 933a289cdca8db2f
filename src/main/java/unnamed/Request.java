package unnamed;

/**
 * What ColorSpace.handle is asked to handle, with its Options.
 */
public class Request {
}
