/*
 * Unchecked exception with a message and optional cause, adding no state.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}
