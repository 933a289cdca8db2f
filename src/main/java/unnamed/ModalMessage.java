/*
 * Passes MODAL to the base class and keeps one action and one image; getImageData returns that
 * image, and since the constructor does not check it, it may be null.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

/**
 * A modal in-app message: one action and an optional image.
 */
public final class ModalMessage extends BaseMessageKey {
    public final LabelledKey action;
    public final MessageContent image;

    public ModalMessage(CampaignMetadata campaignMetadata, LabelledKey action, MessageContent image) {
        super(campaignMetadata, MessageType.MODAL);
        this.action = action;
        this.image = image;
    }

    @Override
    public MessageContent getImageData() {
        return image;
    }
}
