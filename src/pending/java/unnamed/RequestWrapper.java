/*
 * Wraps a RequestMessage by handing it to DelegatingWrapper3 and adds nothing of its own.
 */
package unnamed;

public final class RequestWrapper extends DelegatingWrapper3 {
   public RequestWrapper(RequestMessage message) {
      super(message);
   }
}
