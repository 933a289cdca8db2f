/*
 * Wraps a string between a fixed prefix and a fixed suffix.
 */
package unnamed;

public final class PreAndSuffixTransformer extends BaseStringCodec {
    public final String prefix;
    public final String suffix;

    public PreAndSuffixTransformer(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final String transform(String other) {
        return this.prefix + other + this.suffix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[PreAndSuffixTransformer('");
        sb.append(this.prefix);
        sb.append("','");
        return ViewVisibilityUtils.appendTwoAndBuild(sb, this.suffix, "')]");
    }
}
