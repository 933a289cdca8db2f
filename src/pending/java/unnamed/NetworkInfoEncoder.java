/*
 * Writes a network connection record as two named fields, networkType and mobileSubtype, through
 * an ObjectEncoderContext. One shared INSTANCE with static field descriptors serves every call.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
   public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
   public static final FieldDescriptor networkTypeKey = FieldDescriptor.of("networkType");
   public static final FieldDescriptor mobileSubtypeKey = FieldDescriptor.of("mobileSubtype");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Any value that is not a NetworkConnectionInfo throws ClassCastException.
      NetworkConnectionInfo info = (NetworkConnectionInfo) ((AbstractNetworkConnectionInfo) value);
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      NetworkType networkType = info.networkType;
      encoderContext.add(networkTypeKey, networkType);
      encoderContext.add(mobileSubtypeKey, info.mobileSubtype);
   }
}
