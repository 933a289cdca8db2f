/*
 * Holds the settings of one image load and merges them. Each setter first checks
 * isAutoCloneEnabled and, if it is set, repeats itself on a fresh copy from copyOptions; otherwise
 * it writes the field, marks a bit in mFieldFlags and calls checkLocked. apply copies from another
 * instance only the fields whose bits that instance has set, then ORs its flags in, so the flags
 * record every setting made explicitly on either side. equals and hashCode cover the same settings
 * and leave out the flags and the lock and clone switches.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jaldalin.app.cn.R;

public abstract class ImageRequestOptions implements Cloneable {
    /**
     * Bit per setting: 2 size multiplier, 4 disk cache strategy, 8 priority, 16 and 32 placeholder
     * drawable and id, 64 and 128 fallback drawable and id, 256 isCacheable, 512 override size,
     * 1024 signature, 2048 transformations, 4096 resource class, 8192 and 16384 error drawable and
     * id, 32768 theme, 65536 and 131072 transformation allowed and required, 262144 cache only,
     * 524288 unlimited source generation, 1048576 dontTransform.
     */
    public int mFieldFlags;
    public float sizeMultiplier = 1.0f;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.d;
    public Priority priority = Priority.NORMAL;
    public boolean isCacheable = true;
    public int placeholderId;
    public Drawable placeholderDrawable;
    public int fallbackId;
    public Drawable fallbackDrawable;
    public int errorId;
    public Drawable errorDrawable;
    public boolean isTransformationAllowed = true;
    public boolean isTransformationRequired;
    /**
     * Both sizes stay -1 until override sets them.
     */
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public KeyType signature = EmptySignature.b;
    public boolean onlyRetrieveFromCache;
    public DigestOptions options = new DigestOptions();
    /**
     * Maps a resource class to the transformation used for it.
     */
    public TransformMap transformations = new TransformMap();
    public Class resourceClass = Object.class;
    public boolean isLocked;
    public Resources.Theme theme;
    /**
     * When true, setters leave this instance untouched and return a modified copy, so callers must
     * keep the returned object.
     */
    public boolean isAutoCloneEnabled;
    public boolean useUnlimitedSourceGeneration;
    public boolean isDefaultTransformation = true;
    public boolean isDontTransform;

    public static boolean isSet(int flags, int mask) {
        return (flags & mask) != 0;
    }

    public ImageRequestOptions copyOptions() {
        try {
            // Object.clone copies fields shallowly, so the two containers are replaced with new
            // ones filled from this instance; otherwise edits to the copy would show up in the
            // original.
            ImageRequestOptions result = (ImageRequestOptions) super.clone();
            DigestOptions digestOptions = new DigestOptions();
            result.options = digestOptions;
            digestOptions.values.putAll(this.options.values);
            TransformMap transformMap = new TransformMap();
            result.transformations = transformMap;
            transformMap.putAll(this.transformations);
            // The copy starts unlocked and without auto-clone, so the caller can edit it directly.
            result.isLocked = false;
            result.isAutoCloneEnabled = false;
            return result;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not raise this here.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object clone() {
        return copyOptions();
    }

    public final ImageRequestOptions setOption(OptionKey key) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().setOption(key);
        }
        NullChecks.checkNotNull(key);
        // Whatever key is given, the stored value is DecodeFormat.PREFER_ARGB_8888; no flag bit is
        // set, yet apply still merges these values.
        this.options.values.put(key, DecodeFormat.PREFER_ARGB_8888);
        checkLocked();
        return this;
    }

    public final ImageRequestOptions setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().setDiskCacheStrategy(diskCacheStrategy);
        }
        this.diskCacheStrategy = diskCacheStrategy;
        this.mFieldFlags |= 4;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions setSignature(SignatureKey signature) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().setSignature(signature);
        }
        this.signature = signature;
        this.mFieldFlags |= 1024;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions setResourceClass(Class resourceClass) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().setResourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        this.mFieldFlags |= 4096;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions lowPriority() {
        if (this.isAutoCloneEnabled) {
            return copyOptions().lowPriority();
        }
        this.priority = Priority.LOW;
        this.mFieldFlags |= 8;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions dontAnimate() {
        if (this.isAutoCloneEnabled) {
            return copyOptions().dontAnimate();
        }
        // Turns isCacheable off and marks bit 256, so apply copies that false value to the target.
        this.isCacheable = false;
        this.mFieldFlags |= 256;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions override(int width, int height) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().override(width, height);
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        // One bit, 512, covers both sizes, and apply copies them together.
        this.mFieldFlags |= 512;
        checkLocked();
        return this;
    }
    public final ImageRequestOptions transform(Transformation transformation) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().transform(transformation);
        }
        // The outer auto-clone check has already passed, so the four addTransformation calls below
        // all modify this same instance.
        CompositeTransformation compositeTransformation = new CompositeTransformation(transformation);
        // Bitmaps get the transformation itself, the two drawable classes share one
        // CompositeTransformation wrapper, and ResourceTypeKey gets a ResourceTransformation
        // wrapper.
        addTransformation(Bitmap.class, transformation);
        addTransformation(Drawable.class, compositeTransformation);
        addTransformation(BitmapDrawable.class, compositeTransformation);
        addTransformation(ResourceTypeKey.class, new ResourceTransformation(transformation));
        checkLocked();
        return this;
    }

    public final ImageRequestOptions placeholder() {
        if (this.isAutoCloneEnabled) {
            return copyOptions().placeholder();
        }
        this.fallbackId = R.drawable.image_placeholder;
        this.fallbackDrawable = null;
        // Sets fallbackId and marks its id form (128) while clearing the drawable form bit (64),
        // so apply on another instance copies the id.
        this.mFieldFlags = (this.mFieldFlags & -65) | 128;
        checkLocked();
        return this;
    }
    public final ImageRequestOptions addTransformation(Class resourceSubClass, Transformation transformation) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().addTransformation(resourceSubClass, transformation);
        }
        NullChecks.checkNotNull(transformation);
        this.transformations.put(resourceSubClass, transformation);
        this.isTransformationAllowed = true;
        this.isDefaultTransformation = false;
        // 198656 is 2048 | 65536 | 131072: transformations present, transformation allowed and
        // transformation required.
        this.mFieldFlags |= 198656;
        this.isTransformationRequired = true;
        checkLocked();
        return this;
    }

    public final ImageRequestOptions dontTransform() {
        if (this.isAutoCloneEnabled) {
            return copyOptions().dontTransform();
        }
        this.isDontTransform = true;
        this.mFieldFlags |= 1048576;
        checkLocked();
        return this;
    }

    public ImageRequestOptions apply(ImageRequestOptions other) {
        if (this.isAutoCloneEnabled) {
            return copyOptions().apply(other);
        }
        // Settings not flagged on other are left as they are; for example, an other that only set
        // priority changes just priority, bit 8 and any option values.
        if (isSet(other.mFieldFlags, 2)) {
            this.sizeMultiplier = other.sizeMultiplier;
        }
        if (isSet(other.mFieldFlags, 262144)) {
            this.onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }
        if (isSet(other.mFieldFlags, 1048576)) {
            this.isDontTransform = other.isDontTransform;
        }
        if (isSet(other.mFieldFlags, 4)) {
            this.diskCacheStrategy = other.diskCacheStrategy;
        }
        if (isSet(other.mFieldFlags, 8)) {
            this.priority = other.priority;
        }
        // The drawable and id forms of the placeholder, fallback and error images exclude each
        // other: taking one zeroes the other here and clears its bit, e.g. -33 clears bit 32 and
        // -17 clears bit 16.
        if (isSet(other.mFieldFlags, 16)) {
            this.placeholderDrawable = other.placeholderDrawable;
            this.placeholderId = 0;
            this.mFieldFlags &= -33;
        }
        if (isSet(other.mFieldFlags, 32)) {
            this.placeholderId = other.placeholderId;
            this.placeholderDrawable = null;
            this.mFieldFlags &= -17;
        }
        if (isSet(other.mFieldFlags, 64)) {
            this.fallbackDrawable = other.fallbackDrawable;
            this.fallbackId = 0;
            this.mFieldFlags &= -129;
        }
        if (isSet(other.mFieldFlags, 128)) {
            this.fallbackId = other.fallbackId;
            this.fallbackDrawable = null;
            this.mFieldFlags &= -65;
        }
        if (isSet(other.mFieldFlags, 256)) {
            this.isCacheable = other.isCacheable;
        }
        if (isSet(other.mFieldFlags, 512)) {
            this.overrideHeight = other.overrideHeight;
            this.overrideWidth = other.overrideWidth;
        }
        if (isSet(other.mFieldFlags, 1024)) {
            this.signature = other.signature;
        }
        if (isSet(other.mFieldFlags, 4096)) {
            this.resourceClass = other.resourceClass;
        }
        if (isSet(other.mFieldFlags, 8192)) {
            this.errorDrawable = other.errorDrawable;
            this.errorId = 0;
            this.mFieldFlags &= -16385;
        }
        if (isSet(other.mFieldFlags, 16384)) {
            this.errorId = other.errorId;
            this.errorDrawable = null;
            this.mFieldFlags &= -8193;
        }
        if (isSet(other.mFieldFlags, 32768)) {
            this.theme = other.theme;
        }
        if (isSet(other.mFieldFlags, 65536)) {
            this.isTransformationAllowed = other.isTransformationAllowed;
        }
        if (isSet(other.mFieldFlags, 131072)) {
            this.isTransformationRequired = other.isTransformationRequired;
        }
        if (isSet(other.mFieldFlags, 2048)) {
            // putAll merges: entries from other replace ones under the same class, and others
            // already here stay.
            this.transformations.putAll(other.transformations);
            this.isDefaultTransformation = other.isDefaultTransformation;
        }
        if (isSet(other.mFieldFlags, 524288)) {
            this.useUnlimitedSourceGeneration = other.useUnlimitedSourceGeneration;
        }
        // If transformations end up disallowed, all of them are dropped, and -133121 clears bits
        // 2048 and 131072, so the flags no longer claim transformations or a required one.
        if (!this.isTransformationAllowed) {
            this.transformations.clear();
            int i = this.mFieldFlags;
            this.isTransformationRequired = false;
            this.mFieldFlags = i & -133121;
            this.isDefaultTransformation = true;
        }
        // Every bit set on other is recorded here as well, and option values from other win on
        // shared keys.
        this.mFieldFlags |= other.mFieldFlags;
        this.options.values.putAll(other.options.values);
        checkLocked();
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ImageRequestOptions) {
            ImageRequestOptions that = (ImageRequestOptions) o;
            // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, matching
            // the floatToIntBits value used in hashCode.
            return Float.compare(that.sizeMultiplier, this.sizeMultiplier) == 0 && this.placeholderId == that.placeholderId && HashUtils.bothNullOrEqual(this.placeholderDrawable, that.placeholderDrawable) && this.fallbackId == that.fallbackId && HashUtils.bothNullOrEqual(this.fallbackDrawable, that.fallbackDrawable) && this.errorId == that.errorId && HashUtils.bothNullOrEqual(this.errorDrawable, that.errorDrawable) && this.isCacheable == that.isCacheable && this.overrideWidth == that.overrideWidth && this.overrideHeight == that.overrideHeight && this.isTransformationRequired == that.isTransformationRequired && this.isTransformationAllowed == that.isTransformationAllowed && this.onlyRetrieveFromCache == that.onlyRetrieveFromCache && this.useUnlimitedSourceGeneration == that.useUnlimitedSourceGeneration && this.diskCacheStrategy.equals(that.diskCacheStrategy) && this.priority == that.priority && this.options.equals(that.options) && this.transformations.equals(that.transformations) && this.resourceClass.equals(that.resourceClass) && HashUtils.bothNullOrEqual(this.signature, that.signature) && HashUtils.bothNullOrEqual(this.theme, that.theme);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from seed 17, this folds in the same fields that equals compares, booleans as 1
        // or 0 and the multiplier as its float bits.
        return HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashObject(HashUtils.hashInt(this.useUnlimitedSourceGeneration ? 1 : 0, HashUtils.hashInt(this.onlyRetrieveFromCache ? 1 : 0, HashUtils.hashInt(this.isTransformationAllowed ? 1 : 0, HashUtils.hashInt(this.isTransformationRequired ? 1 : 0, HashUtils.hashInt(this.overrideHeight, HashUtils.hashInt(this.overrideWidth, HashUtils.hashInt(this.isCacheable ? 1 : 0, HashUtils.hashObject(HashUtils.hashInt(this.errorId, HashUtils.hashObject(HashUtils.hashInt(this.fallbackId, HashUtils.hashObject(HashUtils.hashInt(this.placeholderId, HashUtils.hashInt(Float.floatToIntBits(this.sizeMultiplier), 17)), this.placeholderDrawable)), this.fallbackDrawable)), this.errorDrawable)))))))), this.diskCacheStrategy), this.priority), this.options), this.transformations), this.resourceClass), this.signature), this.theme);
    }

    /**
     * Called by every setter and by apply; copies from copyOptions always start with isLocked
     * false.
     */
    public final void checkLocked() {
        if (this.isLocked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }
}
