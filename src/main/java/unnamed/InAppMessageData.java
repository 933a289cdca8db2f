/*
 * Bundles, for one displayed in-app message, the seven settings objects it was shown with, the
 * message itself, its text and its campaign metadata.
 */
package unnamed;

/**
 * The display callbacks of one in-app message: the display settings it was shown with, the message
 * and its text, and its campaign.
 */
public final class InAppMessageData implements DisplayCallbacks {
    public final Object chainFactory;
    public final Object textSettings;
    public final Object actionSettings;
    public final Object buttonSettings;
    public final Object timingSettings;
    public final Object imageSettings;
    public final Object layoutSettings;
    public final BaseMessageKey message;
    public final String text;
    public final CampaignMetadata campaign;

    public InAppMessageData(Object chainFactory, Object textSettings, Object actionSettings, Object buttonSettings,
            Object timingSettings, Object imageSettings, Object layoutSettings, BaseMessageKey message, String text) {
        this.chainFactory = chainFactory;
        this.textSettings = textSettings;
        this.actionSettings = actionSettings;
        this.buttonSettings = buttonSettings;
        this.timingSettings = timingSettings;
        this.imageSettings = imageSettings;
        this.layoutSettings = layoutSettings;
        this.message = message;
        this.text = text;
        // The campaign is read from the message once, here, so message must not be null and a
        // later change to its field is not seen.
        this.campaign = message.campaignMetadata;
    }
}
