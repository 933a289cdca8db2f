/*
 * Immutable value object for one row of a bottom sheet: an optional image, a title, detail text,
 * an error flag, a flag for a right-pointing chevron, and a one-argument click callback. Equality,
 * hashing and the string form all use all six fields. Two items are interchangeable only when
 * every field matches, including the callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class BottomSheetItem {

    public final Drawable itemImage;

    public final String itemTitle;

    public final String itemDetail;

    public final boolean isErrorItem;

    public final boolean showRightCarrot;

    /**
     * Compared in equals through its own equals method, so items built with different callback
     * objects are unequal even when every displayed field matches.
     */
    public final Function1 onClick;

    public BottomSheetItem(Drawable itemImage,
            String itemTitle, String itemDetail,
            boolean isErrorItem, boolean showRightCarrot,
            Function1 onClick) {
        super();
        this.itemImage         = itemImage;
        this.itemTitle         = itemTitle;
        this.itemDetail        = itemDetail;
        this.isErrorItem       = isErrorItem;
        this.showRightCarrot   = showRightCarrot;
        this.onClick           = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof BottomSheetItem)) {
            return false;
        } else {
            BottomSheetItem item = (BottomSheetItem)other;
            // Intrinsics.areEqual is null-safe, so two items that both lack an image, title or
            // detail still match on that field.
            if(!Intrinsics.areEqual(this.itemImage, item.itemImage)) {
                return false;
            } else if(!Intrinsics.areEqual(this.itemTitle, item.itemTitle)) {
                return false;
            } else if(!Intrinsics.areEqual(this.itemDetail, item.itemDetail)) {
                return false;
            } else if(this.isErrorItem != item.isErrorItem) {
                return false;
            } else if(this.showRightCarrot != item.showRightCarrot) {
                return false;
            } else if(!Intrinsics.areEqual(this.onClick, item.onClick)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        Drawable image = this.itemImage;
        // Seeds the hash from the image hash (0 when there is no image) times 31, then folds in
        // the title and detail through HashCodes.mix with multiplier 31.
        int textHash = HashCodes.mix(HashCodes.mix((image == null ? 0 : image.hashCode()) * 31, 31, this.itemTitle), 31, this.itemDetail);
        int errorFlag = this.isErrorItem ? 1 : 0;
        int withError = (textHash + errorFlag) * 31;
        int carrotFlag = this.showRightCarrot ? 1 : 0;
        // Each boolean adds 1 or 0 before another multiply by 31, and the callback hash is added
        // last; e.g. textHash 7, error true, chevron false gives ((7+1)*31+0)*31 = 7688 plus the
        // callback's hash.
        int withCarrot = (withError + carrotFlag) * 31;
        return this.onClick.hashCode() + withCarrot;
    }

    @Override
    public final String toString() {
        return "IPBottomSheetItem(itemImage=" + this.itemImage + ", itemTitle=" + this.itemTitle + ", itemDetail=" + this.itemDetail + ", isErrorItem=" + this.isErrorItem + ", showRightCarrot=" + this.showRightCarrot + ", onClick=" + this.onClick + ")";
    }
}
