/*
 * Immutable description of one shape in a path model, holding its type name, index, parameters and
 * visibility. createPathOperation turns it into a ShapePathContent that keeps a reference to this
 * model.
 */
package unnamed;

public final class ShapePath implements PathContentModel
{

    public final String type;
    public final int index;
    public final ShapeParams params;
    public final boolean visible;

    public ShapePath( String p_type, int p_index, ShapeParams p_times, boolean p_visible )
    {
        this.type    = p_type;
        this.index   = p_index;
        this.params  = p_times;
        this.visible = p_visible;
    }

    @Override
    public final PathContent createPathOperation( ChartAnimator animator, ChartRenderer2 targetType ) {
        return new ShapePathContent( animator, targetType, this );
    }

    @Override
    public final String toString() {
        return "ShapePath{name=" + type + ", index=" + index + "}";
    }

}
