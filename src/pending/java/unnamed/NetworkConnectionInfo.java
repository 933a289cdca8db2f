/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. Equality
 * compares both fields, hashCode mixes both the same way, and toString prints them by name.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {
   public final NetworkType networkType;
   public final MobileSubtype mobileSubtype;

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof NetworkInfoBase) {
            NetworkInfoBase networkConnectionInfo = (NetworkInfoBase)other;
            // Fields compare null-safely: two nulls are equal, while a null and a non-null value
            // are not.
            if ((this.networkType == null ? ((NetworkConnectionInfo)networkConnectionInfo).networkType == null : this.networkType.equals(((NetworkConnectionInfo)networkConnectionInfo).networkType)) && (this.mobileSubtype == null ? ((NetworkConnectionInfo)networkConnectionInfo).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfo)networkConnectionInfo).mobileSubtype))) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      int h = 1;
      // Multiplies by 1000003 and XORs in each field's hash in turn, a null field counting as 0.
      // With both null: 1 × 1000003 × 1000003 = 1000006000009, which overflows int to -721379959.
      h *= 1000003;
      h ^= (this.networkType == null ? 0 : this.networkType.hashCode());
      h *= 1000003;
      h ^= (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode());
      return h;
   }

   @Override
   public String toString() {
      // Null fields print as "null", e.g. NetworkConnectionInfo{networkType=null,
      // mobileSubtype=null}.
      return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
   }

   public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }
}
