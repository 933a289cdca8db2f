/*
 * A ClassCastException subtype that only forwards its detail message.
 */
package unnamed;

public final class CastMismatchException extends ClassCastException {
  public CastMismatchException(String detailMessage) {
    super(detailMessage);
  }
}
