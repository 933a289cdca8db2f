/*
 * Wraps a GeneratedMessageLite by handing it to DelegatingWrapper3, adding no behaviour.
 */
package unnamed;

public final class ProtoLiteWrapper extends DelegatingWrapper3 {
   public ProtoLiteWrapper(GeneratedMessageLite message) {
      super(message);
   }
}
