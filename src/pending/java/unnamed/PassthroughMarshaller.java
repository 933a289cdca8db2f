/*
 * encode returns its input unchanged, so this codec transforms nothing.
 */
package unnamed;

import java.io.Serializable;

public final class PassthroughMarshaller extends BaseStringCodec implements Serializable {
   @Override
   public final String encode(String data) {
      return data;
   }
}
