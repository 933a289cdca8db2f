/*
 * Message key that extends BaseMessageKey with a content object and an optional action, and
 * defines equality over just those two fields. equals compares hash codes first as a quick
 * rejection, then the action, where null matches only null, and finally the content. hashCode adds
 * the content's hash to the action's, using 0 for a missing action. content must be set before
 * either method is called, because both dereference it.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

public final class InAppMessageKey extends BaseMessageKey {
    public MessageContent content;
    public LabelledKey action;

    public InAppMessageKey(CampaignMetadata campaignMetadata, MessageType messageType) {
        super(campaignMetadata, messageType);
    }

    @Override
    public final MessageContent getImageData() {
        return this.content;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InAppMessageKey)) {
            return false;
        }
        InAppMessageKey inAppMessageKey = (InAppMessageKey) other;
        // Different hashes prove the keys differ. Equal hashes still need the field checks below,
        // because two different pairs can sum to the same value.
        if (hashCode() != inAppMessageKey.hashCode()) {
            return false;
        }
        LabelledKey labelledKey = inAppMessageKey.action;
        LabelledKey labelledKey2 = this.action;
        if ((labelledKey2 == null && labelledKey != null) || (labelledKey2 != null && !labelledKey2.equals(labelledKey))) {
            return false;
        }
        MessageContent messageContent = inAppMessageKey.content;
        MessageContent messageContent2 = this.content;
        if (messageContent2.equals(messageContent)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        LabelledKey labelledKey = this.action;
        return this.content.hashCode() + (labelledKey == null ? 0 : labelledKey.hashCode());
    }
}
