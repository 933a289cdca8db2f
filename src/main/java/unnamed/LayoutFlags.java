/*
 * Immutable set of ten view-state flags plus three links to other LayoutFlags. The constructor
 * takes a bit mask that fills unspecified arguments with defaults. DEFAULT is a two-level chain
 * whose parent holds all-default values.
 */
package unnamed;

public final class LayoutFlags {
    public static final LayoutFlags DEFAULT;
    public final boolean checked;
    public final LayoutFlags defaultFlags;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean focusable;
    public final LayoutFlags parentFlags;
    public final boolean selected;
    public final boolean visible;
    public final boolean clickable;
    public final LayoutFlags fallbackFlags;

    static {
        // Mask 1023 sets all ten bits, so every argument is replaced: visible, clickable and
        // enabled become true, the other flags false, and all three links null.
        LayoutFlags layoutFlags = new LayoutFlags(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 sets bits 4, 8, 16, 64, 128, 256 and 512 but not 1, 2 or 32. So visible and
        // clickable stay false as passed, enabled becomes true, and parentFlags, defaultFlags and
        // fallbackFlags all point at the all-default instance above.
        DEFAULT = new LayoutFlags(false, false, false, false, false, layoutFlags, false, null, null, false, 988);
    }

    public LayoutFlags(boolean visible, boolean clickable, boolean checked, boolean focusable, boolean selected, LayoutFlags parentFlags, boolean enabled, LayoutFlags defaultFlags, LayoutFlags fallbackFlags, boolean expanded, int mask) {
        // Each set bit of mask replaces the matching argument with its default value.
        if ((mask & 1) != 0) {
            visible = true;
        }
        clickable = (mask & 2) != 0 ? true : clickable;
        checked = (mask & 4) != 0 ? false : checked;
        focusable = (mask & 8) != 0 ? false : focusable;
        selected = (mask & 16) != 0 ? false : selected;
        LayoutFlags parent = (mask & 32) != 0 ? null : parentFlags;
        enabled = (mask & 64) != 0 ? true : enabled;
        // defaults and fallback fall back to the already resolved parent, so parent must be
        // computed first. When bit 32 is also set, they become null.
        LayoutFlags defaults = (mask & 128) != 0 ? parent : defaultFlags;
        LayoutFlags fallback = (mask & 256) != 0 ? parent : fallbackFlags;
        expanded = (mask & 512) != 0 ? false : expanded;
        this.visible = visible;
        this.clickable = clickable;
        this.checked = checked;
        this.focusable = focusable;
        this.selected = selected;
        this.parentFlags = parent;
        this.enabled = enabled;
        this.defaultFlags = defaults;
        this.fallbackFlags = fallback;
        this.expanded = expanded;
    }
}
