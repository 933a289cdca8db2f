/*
 * Holds the content of a card-style in-app message: title, body, two images, two actions and a
 * message id, tagged with MessageType.CARD and the campaign metadata passed to the base class.
 * getImageData exposes only the primary image. equals and hashCode use the seven fields declared
 * here and ignore the base class's metadata. body, both images and secondaryAction may be null,
 * but title, primaryAction and messageId are dereferenced directly, so a null in any of those
 * three makes hashCode and equals throw NullPointerException.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

public final class CardMessageModel extends BaseMessageKey {
    public final LabelledKey primaryAction;
    public final MessageContent primaryImage;
    public final String messageId;
    public final MessageContent secondaryImage;
    public final LabelledKey secondaryAction;
    public final TextContent body;
    public final TextContent title;

    public CardMessageModel(final CampaignMetadata firebaseInAppMessagingDisplay, final TextContent title, final TextContent body, final MessageContent primaryImage, final MessageContent secondaryImage, final String messageId, final LabelledKey primaryAction, final LabelledKey secondaryAction) {
        // The first argument goes to the base class together with the fixed MessageType.CARD, so
        // every instance reports the card type.
        super(firebaseInAppMessagingDisplay, MessageType.CARD);
        this.title = title;
        this.body = body;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.messageId = messageId;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final MessageContent getImageData() {
        return this.primaryImage;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardMessageModel)) {
            return false;
        }
        final CardMessageModel cardMessage = (CardMessageModel)o;
        // Comparing hash codes first rejects most unequal cards cheaply. Equal cards always share
        // a hash, because hashCode sums the same seven fields compared below.
        if (this.hashCode() != cardMessage.hashCode()) {
            return false;
        }
        final TextContent body = cardMessage.body;
        final TextContent body2 = this.body;
        // The same null-safe pattern is used for each optional field: both null counts as equal,
        // and only one null does not.
        if (body2 == null && body != null) {
            return false;
        }
        if (body2 != null && !body2.equals(body)) {
            return false;
        }
        final LabelledKey secondaryAction = cardMessage.secondaryAction;
        final LabelledKey secondaryAction2 = this.secondaryAction;
        if (secondaryAction2 == null && secondaryAction != null) {
            return false;
        }
        if (secondaryAction2 != null && !secondaryAction2.equals(secondaryAction)) {
            return false;
        }
        final MessageContent primaryImage = cardMessage.primaryImage;
        final MessageContent primaryImage2 = this.primaryImage;
        if (primaryImage2 == null && primaryImage != null) {
            return false;
        }
        if (primaryImage2 != null && !primaryImage2.equals(primaryImage)) {
            return false;
        }
        final MessageContent secondaryImage = cardMessage.secondaryImage;
        final MessageContent secondaryImage2 = this.secondaryImage;
        if (secondaryImage2 == null && secondaryImage != null) {
            return false;
        }
        if (secondaryImage2 != null && !secondaryImage2.equals(secondaryImage)) {
            return false;
        }
        if (!this.title.equals(cardMessage.title)) {
            return false;
        }
        if (!this.primaryAction.equals(cardMessage.primaryAction)) {
            return false;
        }
        if (!this.messageId.equals(cardMessage.messageId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final TextContent body = this.body;
        int hashCode;
        if (body != null) {
            hashCode = body.hashCode();
        }
        else {
            hashCode = 0;
        }
        final LabelledKey secondaryAction = this.secondaryAction;
        int hashCode2;
        if (secondaryAction != null) {
            hashCode2 = secondaryAction.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final MessageContent primaryImage = this.primaryImage;
        int hashCode3;
        if (primaryImage != null) {
            hashCode3 = primaryImage.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final MessageContent secondaryImage = this.secondaryImage;
        int hashCode4;
        if (secondaryImage != null) {
            hashCode4 = secondaryImage.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        // Fields are combined by plain int addition, so overflow wraps and field order has no
        // effect. For example, a card with no body, images or secondary action hashes to
        // title.hashCode() + messageId.hashCode() + primaryAction.hashCode().
        return hashCode + this.title.hashCode() + this.messageId.hashCode() + this.primaryAction.hashCode() + hashCode2 + hashCode3 + hashCode4;
    }
}
