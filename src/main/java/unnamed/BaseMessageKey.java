/*
 * Both fields are final and set once through a subclass's super call. Each subclass fixes the
 * type, as BannerMessage does with BANNER, and supplies getImageData.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

/**
 * An in-app message of one kind, from one campaign; each kind says which image it shows.
 */
public abstract class BaseMessageKey {
    public final CampaignMetadata campaignMetadata;
    public final MessageType messageType;

    public BaseMessageKey(CampaignMetadata campaignMetadata, MessageType messageType) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
    }

    public abstract MessageContent getImageData();
}
