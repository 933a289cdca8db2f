/*
 * A builder whose instance starts from CampaignResponse's default instance.
 */
package unnamed;

/**
 * Builder of CampaignResponse.
 */
public final class CampaignResponseBuilder extends MessageBuilder3 {
    public CampaignResponseBuilder() {
        super(CampaignResponse.DEFAULT_INSTANCE);
    }
}
