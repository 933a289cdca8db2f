/*
 * A plain enum of fourteen modifier categories with no fields; their ordinals follow declaration
 * order.
 */
package unnamed;

/**
 * Modifiers that a renderer may show.
 */
public enum ModifierKind {
    VISIBILITY,
    MODALITY,
    OVERRIDE,
    ANNOTATIONS,
    INNER,
    MEMBER_KIND,
    DATA,
    INLINE,
    EXPECT,
    ACTUAL,
    CONST,
    LATEINIT,
    FUN,
    VALUE
}
