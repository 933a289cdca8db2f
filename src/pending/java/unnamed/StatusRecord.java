/*
 * Value holding a description, a severity, a nanosecond timestamp and two channel references, with
 * equals, hashCode and toString covering all five. The only constructor always leaves channelRef
 * null and stores just the subchannel reference. Records built through it therefore always agree
 * on channelRef.
 */
package unnamed;

import java.util.Arrays;

public final class StatusRecord {
   public final String description;
   public final TraceSeverity severity;
   public final long timestampNanos;
   public final ChannelReference channelRef;
   public final ChannelReference subchannelRef;

   /**
    * The subchannel argument is typed SubchannelReference but stored in a ChannelReference field.
    */
   public StatusRecord(String description, TraceSeverity severity, long timestampNanos, SubchannelReference subchannelRef) {
      this.description = description;
      this.severity = severity;
      this.timestampNanos = timestampNanos;
      this.channelRef = null;
      this.subchannelRef = subchannelRef;
   }

   public boolean equals(Object other) {
      // Null or any non-StatusRecord gives false. A description mismatch leaves matches false, and
      // the remaining fields are checked with early returns.
      boolean isRecord = other instanceof StatusRecord;
      boolean matches = false;
      if (isRecord) {
         StatusRecord record = (StatusRecord)other;
         if (ObjectsUtil.equal(this.description, record.description)) {
            if (!ObjectsUtil.equal(this.severity, record.severity)) {
               return false;
            }

            if (this.timestampNanos != record.timestampNanos) {
               return false;
            }

            if (!ObjectsUtil.equal(this.channelRef, record.channelRef)) {
               return false;
            }

            if (!ObjectsUtil.equal(this.subchannelRef, record.subchannelRef)) {
               return false;
            }

            matches = true;
         }
      }

      return matches;
   }

   public int hashCode() {
      // The timestamp is boxed to a Long, and the five fields are hashed in the order equals
      // compares them; null references are allowed.
      return Arrays.hashCode(new Object[]{this.description, this.severity, this.timestampNanos, this.channelRef, this.subchannelRef});
   }

   public String toString() {
      DescriptionBuilder builder = ToStringHelpers.describe(this);
      builder.addValue(this.description, "description");
      builder.addValue(this.severity, "severity");
      builder.addLong(this.timestampNanos, "timestampNanos");
      builder.addValue(this.channelRef, "channelRef");
      builder.addValue(this.subchannelRef, "subchannelRef");
      return builder.toString();
   }
}
