/*
 * Immutable value holding three int ids, with equality, hashing and a text form all built from the
 * same three fields.
 */
package unnamed;

public final class BenefitsInfoItem {
    public final int imageId;
    public final int titleId;
    public final int messageId;

    public BenefitsInfoItem(int imageId, int titleId, int messageId) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BenefitsInfoItem)) {
            return false;
        }
        BenefitsInfoItem benefitsInfoItem = (BenefitsInfoItem) other;
        if (this.imageId != benefitsInfoItem.imageId || this.titleId != benefitsInfoItem.titleId || this.messageId != benefitsInfoItem.messageId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is (imageId*31 + titleId)*31 +
        // messageId; for ids 1, 2, 3 that is (31+2)*31+3 = 1026.
        return Integer.hashCode(this.messageId) + (Integer.hashCode(this.imageId) * 31 + Integer.hashCode(this.titleId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BenefitsInfoItem(imageId=");
        sb.append(this.imageId);
        sb.append(", titleId=");
        sb.append(this.titleId);
        sb.append(", messageId=");
        // The last value and the closing parenthesis are added by
        // StringBuilderUtils.appendWithSuffix, whose string is returned.
        return StringBuilderUtils.appendWithSuffix(sb, this.messageId, ")");
    }
}
