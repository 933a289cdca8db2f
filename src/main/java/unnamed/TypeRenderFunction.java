/*
 * Adapts the renderer to a one-argument Kotlin function for mapping over a list; each element is
 * cast to TypeModel, so any other element throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Renders one type of a list through the renderer.
 */
public final class TypeRenderFunction implements Function1 {
    private final DeclarationRenderer renderer;
    private final int kind;

    public TypeRenderFunction(DeclarationRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object type) {
        return renderer.renderType((TypeModel) type);
    }
}
