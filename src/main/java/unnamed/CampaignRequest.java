/*
 * Pairs a campaign id with a Trigger that names the prompting event; neither object can change its
 * values once built.
 */
package unnamed;

/**
 * Who asks for campaigns: the id the request is made under and the trigger that led to it.
 */
public final class CampaignRequest {
    /** The event that triggered the request. */
    public static final class Trigger {
        public final String eventName;

        public Trigger(String eventName) {
            this.eventName = eventName;
        }
    }

    public final String campaignId;
    public final Trigger trigger;

    public CampaignRequest(String campaignId, Trigger trigger) {
        this.campaignId = campaignId;
        this.trigger = trigger;
    }
}
