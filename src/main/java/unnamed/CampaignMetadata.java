/*
 * A plain holder: the id and name are fixed at construction, while isTestMessage stays false until
 * something sets it.
 */
package unnamed;

/**
 * Identifies the campaign an in-app message belongs to.
 */
public final class CampaignMetadata {
    public final String campaignId;
    public final String campaignName;
    /** Whether the message was sent to test devices only; its events are not counted. */
    public boolean isTestMessage;

    public CampaignMetadata(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }
}
