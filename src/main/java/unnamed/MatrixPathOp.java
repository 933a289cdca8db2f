/*
 * Each instance owns one Matrix, and subclasses implement transform for a given Matrix and Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class MatrixPathOp {
    public final Matrix matrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
