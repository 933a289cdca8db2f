/*
 * Value object that groups a list of log events with request timestamps, client info and source
 * identifiers, and gives it field-by-field equality, hashing and toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends LogEvent {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final List logEvents;
  public final QosTier qosTier;

  public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo,
      Integer logSource, String logSourceName, ArrayList logEvents) {
    // There is no tier parameter, so qosTier is DEFAULT for every instance built through this
    // constructor.
    QosTier defaultTier = QosTier.DEFAULT;
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    // The caller's list is stored by reference, so later changes to that list show up in equals,
    // hashCode and toString.
    this.logEvents = logEvents;
    this.qosTier = defaultTier;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogEvent) {
      LogRequest that = (LogRequest) o;
      // Compares every field and treats two nulls as equal. The two timestamps are compared as
      // primitives, not boxed values.
      return requestTimeMs == that.requestTimeMs
          && requestUptimeMs == that.requestUptimeMs
          && (clientInfo == null ? that.clientInfo == null : clientInfo.equals(that.clientInfo))
          && (logSource == null ? that.logSource == null : logSource.equals(that.logSource))
          && (logSourceName == null
              ? that.logSourceName == null
              : logSourceName.equals(that.logSourceName))
          && (logEvents == null ? that.logEvents == null : logEvents.equals(that.logEvents))
          && (qosTier == null ? that.qosTier == null : qosTier.equals(that.qosTier));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long timeMs = this.requestTimeMs;
    long uptimeMs = this.requestUptimeMs;
    // Each step XORs in one field's hash and then multiplies by 1000003. Each long is folded to 32
    // bits by XORing its high and low halves, the same folding Long.hashCode uses.
    int h = ((((int) (timeMs ^ timeMs >>> 32) ^ 0xf4243) * 1000003
        ^ (int) (uptimeMs >>> 32 ^ uptimeMs)) * 1000003
        ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
    h = (h ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
    h = (h ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003;
    h = (h ^ (logEvents == null ? 0 : logEvents.hashCode())) * 1000003;
    // The last field is XORed in with no multiply after it.
    return h ^ (qosTier != null ? qosTier.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "LogRequest{requestTimeMs=" + requestTimeMs + ", requestUptimeMs=" + requestUptimeMs
        + ", clientInfo=" + clientInfo + ", logSource=" + logSource + ", logSourceName="
        + logSourceName + ", logEvents=" + logEvents + ", qosTier=" + qosTier + "}";
  }
}
