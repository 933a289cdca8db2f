/*
 * The constructor fixes the type to BANNER, so a banner cannot carry another type. getImageData
 * returns the constructor's image unchanged.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

/**
 * A banner in-app message: one action and an optional image.
 */
public final class BannerMessage extends BaseMessageKey {
    public final LabelledKey action;
    public final MessageContent image;

    public BannerMessage(CampaignMetadata campaignMetadata, LabelledKey action, MessageContent image) {
        super(campaignMetadata, MessageType.BANNER);
        this.action = action;
        this.image = image;
    }

    @Override
    public MessageContent getImageData() {
        return image;
    }
}
