/*
 * Pairs two LabelSource values; getLabel returns only the primary's label field, and secondary is
 * only stored.
 */
package unnamed;

public final class StyledPair extends BaseAnimator {
    public final LabelSource primary;
    public final LabelSource secondary;

    public StyledPair(LabelSource primary, LabelSource secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final String getLabel() {
        return this.primary.label;
    }
}
