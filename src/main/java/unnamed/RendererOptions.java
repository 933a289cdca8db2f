/*
 * Groups a declaration renderer's switches, each wrapped in an OptionProperty built with its
 * default value, so a renderer reads all its settings from one object.
 */
package unnamed;

import java.util.EnumSet;

import kotlin.jvm.internal.PropertyReference;

/**
 * The settings of a declaration renderer, each held in an option property.
 */
public final class RendererOptions {
    /** The properties the options are read through, by index. */
    public static final PropertyReference[] PROPERTIES = new PropertyReference[43];

    /**
     * Each field is final, so the option objects never change; a setting changes through its
     * OptionProperty, not by reassigning the field.
     */
    public final OptionProperty startFromName = new OptionProperty(false);
    public final OptionProperty startFromDeclarationKeyword = new OptionProperty(false);
    /**
     * By default every ModifierKind is included, since EnumSet.allOf fills the set with all
     * constants.
     */
    public final OptionProperty modifiers = new OptionProperty(EnumSet.allOf(ModifierKind.class));
    public final OptionProperty includeAdditionalModifiers = new OptionProperty(true);
    public final OptionProperty alwaysRenderModifiers = new OptionProperty(false);
    public final OptionProperty withoutReturnType = new OptionProperty(false);
    public final OptionProperty unitReturnType = new OptionProperty(true);
    public final OptionProperty propertyAccessorRenderingPolicy = new OptionProperty(AccessorRenderingPolicy.PRETTY);
    public final OptionProperty renderCompanionObjectName = new OptionProperty(false);
    public final OptionProperty classWithPrimaryConstructor = new OptionProperty(false);
    public final OptionProperty withoutSuperTypes = new OptionProperty(false);
    public final OptionProperty renderDefaultVisibility = new OptionProperty(true);
    public final OptionProperty renderConstructorKeyword = new OptionProperty(true);
    public final OptionProperty secondaryConstructorsAsPrimary = new OptionProperty(true);
    public final OptionProperty renderConstructorDelegation = new OptionProperty(false);
    public final OptionProperty verbose = new OptionProperty(false);
    /**
     * Nothing in this class assigns it, so it keeps its default of false.
     */
    private boolean debugMode;

    public boolean isDebugMode() {
        return debugMode;
    }
}
