/*
 * Places a barrier by resolving a graph of ResolutionNodes. addDependencies links the barrier's
 * start node to an edge node of each referenced widget, and links the barrier's own run nodes
 * after it. resolve sets the start node to the smallest or largest of those edge values plus the
 * margin, and applyResult copies that value to x or y. addDependencies has to run before resolve,
 * because resolve reads the targets it fills in, and reset drops the run group and clears the
 * start node.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierAnchor extends AbstractConstraint {
    /**
     * Barrier types 0 and 2 take the minimum of the target values, and any other type takes the
     * maximum. For example, targets 10, 40, 25 with margin 5 give 15 for type 0 and 45 for type 1.
     * With no targets, min stays -1 and max stays 0, so type 0 resolves to margin - 1 and type 1
     * to margin.
     */
    @Override
    public final void resolve(LinearSolver linearSolver) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        ResolutionNode result = this.start;
        int max = 0;
        int min = -1;
        for (ResolutionNode node : (ArrayList<ResolutionNode>) result.targets) {
            int g = node.value;
            if (min == -1 || g < min) {
                min = g;
            }
            if (max < g) {
                max = g;
            }
        }
        if (barrierType != 0 && barrierType != 2) {
            result.resolveTo(max + barrier.margin);
        } else {
            result.resolveTo(min + barrier.margin);
        }
    }

    /**
     * Only a BarrierWidget is wired. Types 0 and 1 watch the horizontal start or end nodes of the
     * widgets, types 2 and 3 watch the vertical ones, and each sets the start node's type to a
     * value from 4 to 7. Widgets with visibility 8 are skipped unless allowsGoneWidget is set. The
     * barrier's own run start and end then become dependents of its start node, and any other type
     * adds no links.
     */
    @Override
    public final void addDependencies() {
        LayoutElement layoutElement = this.widget;
        if (!(layoutElement instanceof BarrierWidget)) {
            return;
        }
        this.start.delegated = true;
        BarrierWidget barrier = (BarrierWidget) layoutElement;
        int barrierType = barrier.barrierType;

        boolean allowedInBarrier = barrier.allowsGoneWidget;
        ResolutionNode widgetNode;
        if (barrierType == 0) {
            this.start.type = 4;
            for (int i = 0; i < barrier.widgetCount; i++) {
                LayoutElement chainElement = barrier.widgets[i];
                if (allowedInBarrier || chainElement.visibility != 8) {
                    widgetNode = chainElement.horizontalRun.start;
                    widgetNode.dependents.add(this.start);
                    this.start.targets.add(widgetNode);
                }
            }
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
        } else if (barrierType == 1) {
            this.start.type = 5;
            for (int i = 0; i < barrier.widgetCount; i++) {
                LayoutElement chainElement = barrier.widgets[i];
                if (allowedInBarrier || chainElement.visibility != 8) {
                    widgetNode = chainElement.horizontalRun.end;
                    widgetNode.dependents.add(this.start);
                    this.start.targets.add(widgetNode);
                }
            }
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
        } else if (barrierType == 2) {
            this.start.type = 6;
            for (int i = 0; i < barrier.widgetCount; i++) {
                LayoutElement chainElement = barrier.widgets[i];
                if (allowedInBarrier || chainElement.visibility != 8) {
                    widgetNode = chainElement.verticalRun.start;
                    widgetNode.dependents.add(this.start);
                    this.start.targets.add(widgetNode);
                }
            }
            addDependency(this.widget.verticalRun.start);
            addDependency(this.widget.verticalRun.end);
        } else if (barrierType == 3) {
            this.start.type = 7;
            for (int i = 0; i < barrier.widgetCount; i++) {
                LayoutElement chainElement = barrier.widgets[i];
                if (allowedInBarrier || chainElement.visibility != 8) {
                    widgetNode = chainElement.verticalRun.end;
                    widgetNode.dependents.add(this.start);
                    this.start.targets.add(widgetNode);
                }
            }
            addDependency(this.widget.verticalRun.start);
            addDependency(this.widget.verticalRun.end);
        }
    }

    /**
     * Types 0 and 1 write the value to x, and every other type, including 2 and 3, writes it to y.
     */
    @Override
    public final void applyResult() {
        LayoutElement layoutElement = this.widget;
        if (layoutElement instanceof BarrierWidget) {
            int i = ((BarrierWidget) layoutElement).barrierType;
            if (i == 0 || i == 1) {
                layoutElement.x = this.start.value;
            } else {
                layoutElement.y = this.start.value;
            }
        }
    }

    @Override
    public final boolean canResolve() {
        return false;
    }

    /**
     * Links the two nodes both ways: the given node becomes a dependent of the start node, and the
     * start node becomes a target of the given node.
     */
    public final void addDependency(ResolutionNode resolutionNode) {
        this.start.dependents.add(resolutionNode);
        resolutionNode.targets.add(this.start);
    }

    public BarrierAnchor(LayoutElement layoutElement) {
        super(layoutElement);
    }

    @Override
    public final void reset() {
        this.runGroup = null;
        this.start.clear();
    }
}
