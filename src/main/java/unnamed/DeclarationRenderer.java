/*
 * Builds text for declarations by appending to a caller's StringBuilder. Option values come from
 * RendererOptions, read through its delegated properties and their entries in
 * RendererOptions.PROPERTIES. Many methods are empty hooks that subclasses may override. The
 * methods shown append keywords, names, modifiers, type-parameter lists and parenthesized
 * value-parameter lists, each followed by a trailing space where another token is expected.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Renders declarations as text, driven by its options.
 */
public class DeclarationRenderer {
    /**
     * The one option holder that every option getter below reads.
     */
    public final RendererOptions options;

    public DeclarationRenderer(RendererOptions options) {
        this.options = options;
    }

    /**
     * Modifiers come first, then the name as the root element; because renderMemberModifiers is
     * empty here, only the name appears unless a subclass overrides it.
     */
    public static void renderProperty(DeclarationRenderer renderer, PropertyDescriptor property, StringBuilder sb) {
        renderer.renderMemberModifiers(property, sb);
        renderer.renderName(property, sb, true);
    }

    /**
     * The result indexes renderModality's name table: kind 1 gives 3 ("abstract"), every other
     * kind gives 0 ("final").
     */
    public static int implicitModality(ClassDescriptor klass) {
        // Interfaces are abstract unless said otherwise; every other class is final.
        return klass.getKind() == 1 ? 3 : 0;
    }

    public static void renderSpaceIfNeeded(StringBuilder sb) {
        int length = sb.length();
        // Appends a space only when the builder is empty or does not already end in one, so
        // repeated calls never stack spaces.
        if (length == 0 || sb.charAt(length - 1) != ' ') {
            sb.append(' ');
        }
    }

    public boolean isStartFromName() {
        // Each option getter reads the delegate with the options object and its property metadata;
        // the index picks this option's entry in PROPERTIES.
        return (Boolean) options.startFromName.getValue(options, RendererOptions.PROPERTIES[4]);
    }

    public boolean isVerbose() {
        return (Boolean) options.verbose.getValue(options, RendererOptions.PROPERTIES[27]);
    }

    public Set getModifiers() {
        return (Set) options.modifiers.getValue(options, RendererOptions.PROPERTIES[3]);
    }

    public String renderKeyword(String keyword) {
        return keyword;
    }

    public String renderPlainName(DeclarationName name, boolean rootRenderedElement) {
        return name.asString();
    }

    public void renderName(Object descriptor, StringBuilder sb, boolean rootRenderedElement) {
        // The descriptor must be a DeclarationDescriptor, or the cast throws ClassCastException.
        sb.append(renderPlainName(((DeclarationDescriptor) descriptor).getName(), rootRenderedElement));
    }

    public void renderPackageHeader(FqName fqName, String keyword, StringBuilder sb) {
        sb.append(renderKeyword(keyword));
        String name = fqName.asString();
        // Example: keyword "package" and name "a.b" give "package a.b"; an empty name writes the
        // keyword alone, with no trailing space.
        if (!name.isEmpty()) {
            sb.append(' ').append(name);
        }
    }

    public void renderAnnotations(StringBuilder sb, Object descriptor, Object target) {
    }

    public void renderContextReceivers(StringBuilder sb, List contextReceivers) {
        // With no receivers nothing is written; otherwise receivers A and B, written via their
        // string form, give "context(A, B) ".
        if (contextReceivers.isEmpty()) {
            return;
        }
        sb.append("context(");
        for (int i = 0; i < contextReceivers.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(contextReceivers.get(i));
        }
        sb.append(") ");
    }

    public boolean renderVisibility(DescriptorVisibility visibility, StringBuilder sb) {
        String name = visibility.getName();
        // Unless the options ask for the default visibility, "public" is left out and false is
        // returned; any other name, or public when asked for, is written with a space and true is
        // returned.
        if (!(Boolean) options.renderDefaultVisibility.getValue(options, RendererOptions.PROPERTIES[13])
                && "public".equals(name)) {
            return false;
        }
        sb.append(renderKeyword(name)).append(' ');
        return true;
    }

    public void renderModality(StringBuilder sb, int modality, int implicitModality) {
        // Only a modality that differs from the implicit one is written. Example: modality 2
        // against implicit 0 writes "open "; the modulo keeps larger values inside the table, so 5
        // writes "sealed ".
        if (modality != implicitModality) {
            String[] names = {"final", "sealed", "open", "abstract"};
            renderModifier(sb, true, names[modality % names.length]);
        }
    }

    public void renderModalityForCallable(FunctionDescriptor descriptor, StringBuilder sb) {
    }

    public void renderMemberModifiers(Object descriptor, StringBuilder sb) {
    }

    public void renderOverride(FunctionDescriptor descriptor, StringBuilder sb) {
        // Writes "override " exactly when the function overrides at least one declaration.
        renderModifier(sb, !descriptor.getOverriddenDescriptors().isEmpty(), "override");
    }

    public void renderModifier(StringBuilder sb, boolean value, String modifier) {
        if (value) {
            // Keywords pass through renderKeyword, which returns them unchanged here, and a
            // trailing space separates them from the next token.
            sb.append(renderKeyword(modifier)).append(' ');
        }
    }

    public void renderMemberKind(Object descriptor, StringBuilder sb) {
    }

    public void renderTypeParameter(TypeParameterDescriptor parameter, StringBuilder sb, boolean topLevel) {
        // Top-level rendering wraps the one name in angle brackets, as in "<T>"; inside a list,
        // renderTypeParameters writes the brackets itself and passes false.
        if (topLevel) {
            sb.append('<');
        }
        renderName(parameter, sb, topLevel);
        if (topLevel) {
            sb.append('>');
        }
    }

    public void renderTypeParameters(StringBuilder sb, List typeParameters, boolean withSpace) {
        // An empty list writes nothing, not even the space. Example: T and R with withSpace give
        // "<T, R> ".
        if (typeParameters.isEmpty()) {
            return;
        }
        sb.append('<');
        for (Iterator iterator = typeParameters.iterator(); iterator.hasNext(); ) {
            renderTypeParameter((TypeParameterDescriptor) iterator.next(), sb, false);
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append('>');
        if (withSpace) {
            sb.append(' ');
        }
    }

    public void renderCapturedTypeParameters(Object classifier, StringBuilder sb) {
    }

    public void renderReceiver(FunctionDescriptor descriptor, StringBuilder sb) {
    }

    public void renderReceiverAfterName(FunctionDescriptor descriptor, StringBuilder sb) {
    }

    public void renderValueParameter(ValueParameterDescriptor parameter, boolean includeName, StringBuilder sb,
            boolean topLevel) {
        // A non-null vararg element type marks a vararg parameter, which gets "vararg " before its
        // name.
        if (parameter.varargElementType != null) {
            renderModifier(sb, true, "vararg");
        }
        if (includeName) {
            renderName(parameter, sb, topLevel);
        }
    }

    public void renderValueParameters(Collection parameters, boolean synthesizedParameterNames, StringBuilder sb) {
        sb.append('(');
        for (Iterator iterator = parameters.iterator(); iterator.hasNext(); ) {
            // With synthesized names, parameters show only their modifiers; the commas and
            // parentheses are still written, so an empty collection gives "()".
            renderValueParameter((ValueParameterDescriptor) iterator.next(), !synthesizedParameterNames, sb, false);
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
    }

    public String renderType(TypeModel type) {
        // String.valueOf turns a null type into "null" instead of throwing.
        return String.valueOf(type);
    }

    public void renderWhereSuffix(StringBuilder sb, List typeParameters) {
    }
}
