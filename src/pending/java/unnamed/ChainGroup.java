/*
 * Groups layout widgets that belong to one chain along one orientation. resolveLinks merges this
 * group into the group whose index equals targetIndex, and drops the group from the list when it
 * has no widgets. measure runs the constraint solver for the chain head and its widgets, then
 * returns the chain head's extent along the requested orientation. assignTo moves widgets into
 * another group and rewrites their chain index.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ChainGroup {
    public static int nextGeneration;
    public ArrayList<AeadDemKeyManager> measuredBounds;
    public int orientation;
    public ArrayList<LayoutWidget> widgets;
    public int index;
    /**
     * -1 means this group has no link to follow.
     */
    public int targetIndex;

    public final void resolveLinks(ArrayList<ChainGroup> groups) {
        int widgetSize = this.widgets.size();
        // Every group in the list whose index matches receives this group's widgets, not just the
        // first one.
        if (this.targetIndex != -1 && widgetSize > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ChainGroup linkedGroup = groups.get(i);
                if (this.targetIndex == linkedGroup.index) {
                    assignTo(this.orientation, linkedGroup);
                }
            }
        }
        // widgetSize was taken before any merge, so a group that just gave its widgets away is
        // still kept. The list removal uses object identity, since no equals is overridden here.
        if (widgetSize == 0) {
            groups.remove(this);
        }
    }

    public final int measure(SolverSystem solver, int orientation) {
        ArrayList widgets = this.widgets;
        int size = widgets.size();
        if (size == 0) {
            return 0;
        }
        // The first widget's chainHead is taken as the head for the whole group.
        ChainHeadWidget chainHeadWidget = (ChainHeadWidget) ((LayoutWidget) widgets.get(0)).chainHead;
        // The solver is cleared before adding rows, so earlier state does not leak into this
        // measurement.
        solver.reset();
        chainHeadWidget.addToSolver(solver, false);
        for (int i = 0; i < widgets.size(); i++) {
            ((LayoutWidget) widgets.get(i)).addToSolver(solver, false);
        }
        // The measured orientation comes from the parameter, not the field. A chain style of 0
        // skips applyChain.
        if (orientation == 0 && chainHeadWidget.horizontalChainStyle > 0) {
            ViewUtilsBase.applyChain(chainHeadWidget, solver, widgets, 0);
        }
        if (orientation == 1 && chainHeadWidget.verticalChainStyle > 0) {
            ViewUtilsBase.applyChain(chainHeadWidget, solver, widgets, 1);
        }
        try {
            solver.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt on every call, with one entry per widget in widget order.
        this.measuredBounds = new ArrayList<>();
        for (int j = 0; j < widgets.size(); j++) {
            LayoutWidget widget = (LayoutWidget) widgets.get(j);
            AeadDemKeyManager widgetFull = new AeadDemKeyManager();
            new WeakReference<>(widget);
            SolverSystem.anchorValue(widget.left);
            SolverSystem.anchorValue(widget.top);
            SolverSystem.anchorValue(widget.right);
            SolverSystem.anchorValue(widget.bottom);
            SolverSystem.anchorValue(widget.baseline);
            this.measuredBounds.add(widgetFull);
        }
        if (orientation == 0) {
            int dimension = SolverSystem.anchorValue(chainHeadWidget.left);
            int dimension2 = SolverSystem.anchorValue(chainHeadWidget.right);
            solver.reset();
            // Example: a left anchor of 10 and a right anchor of 110 give 100. The solver is reset
            // before returning.
            return dimension2 - dimension;
        }
        int dimension3 = SolverSystem.anchorValue(chainHeadWidget.top);
        int dimension4 = SolverSystem.anchorValue(chainHeadWidget.bottom);
        solver.reset();
        return dimension4 - dimension3;
    }

    public final void assignTo(int orientation, ChainGroup targetGroup) {
        for (LayoutWidget widget : this.widgets) {
            // The contains check keeps a widget from appearing twice in the target.
            if (!targetGroup.widgets.contains(widget)) {
                targetGroup.widgets.add(widget);
            }
            int targetIndex = targetGroup.index;
            if (orientation == 0) {
                // Widgets that were already in the target still get their index rewritten.
                widget.horizontalChainIndex = targetIndex;
            } else {
                widget.verticalChainIndex = targetIndex;
            }
        }
        // Records the link, so a later resolveLinks merges into the same group again.
        this.targetIndex = targetGroup.index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.orientation;
        // Produces text such as "Horizontal [3] <" before the widget names are appended.
        String s = StringUtils3.appendIndex(sb.append(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown").append(" ["), this.index, "] <");
        for (LayoutWidget widget : this.widgets) {
            s = ViewVisibilityUtils.startBuilderWithTwo(s, " ").append(widget.debugName).toString();
        }
        return StringUtils3.suffix(s, " >");
    }
}
