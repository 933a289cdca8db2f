/*
 * Adds three points symmetric about x = size to the path builder, with the outer two each 0.7071 ×
 * radius from the centre.
 */
package unnamed;

public final class ArcShape extends StringAdapter {
    private final float radius;

    public ArcShape(float angleDegrees) {
        super(0);
        this.radius = angleDegrees - 0.001f;
    }

    @Override
    public final void drawPath(float progress, float size, float strokeWidth, PathBuilder pathBuilder) {
        double radius = this.radius;
        float tipHalfLength = (float) ((Math.sqrt(2.0d) * radius) / 2.0d);
        float angleDegrees = (float) (-(Math.sqrt(2.0d) * radius - radius));
        float topY = (float) Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(tipHalfLength, 2.0d));
        pathBuilder.e(size - tipHalfLength, angleDegrees + topY, 270.0f, 0.0f);
        pathBuilder.d(size, angleDegrees);
        pathBuilder.d(size + tipHalfLength, angleDegrees + topY);
    }
}
