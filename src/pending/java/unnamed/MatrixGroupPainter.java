package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatrixGroupPainter extends uM0 {
    public final List drawables;
    public final Matrix transform;

    public MatrixGroupPainter(ArrayList arrayList, Matrix matrix) {
        this.drawables = arrayList;
        this.transform = matrix;
    }

    // Every operation is drawn with this group's own transform instead of the given one
    @Override
    public final void a(Matrix matrix, dM0 renderer, int i, Canvas canvas) {
        // Children paint in list order, so later entries draw over earlier ones. The parent's
        // matrix is not combined with this transform, so nesting groups does not stack transforms.
        Iterator it = this.drawables.iterator();
        while (it.hasNext()) {
            ((uM0) it.next()).a(this.transform, renderer, i, canvas);
        }
    }
}
