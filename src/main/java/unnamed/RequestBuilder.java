/*
 * A message builder for CampaignAnalytics, started from its default instance.
 */
package unnamed;

/** Builds a CampaignAnalytics record. */
public final class RequestBuilder extends MessageBuilder3 {
    public RequestBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
