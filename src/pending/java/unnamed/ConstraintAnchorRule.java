/*
 * Positions a GuidelineWidget within its parent by linking a solver node into the parent's
 * horizontal run when orientation is 1, and into the vertical run otherwise. applyConstraints ties
 * the node to the parent's start or end, depending on which margin is set, and makes the widget's
 * own start and end follow it. applyToWidget later resolves a percentage position once the node is
 * ready, and updateBounds copies the resolved value into x or y.
 */
package unnamed;

public final class ConstraintAnchorRule extends AbstractConstraint {

    public ConstraintAnchorRule(LayoutElement layoutInfoBuilder) {
        super(layoutInfoBuilder);

    }

    /**
     * Adds the variable to the node's dependencies and the node to the variable's targets, keeping
     * both lists in step.
     */
    public final void addTarget(SolverVariable solverVariable) {
        this.node.dependencies.add(solverVariable);
        solverVariable.targets.add(this.node);
    }

    @Override
    public final void applyToWidget(LinearSolver linearSolver) {
        SolverVariable solverVariable = this.node;
        // Does nothing until the node is ready, and nothing once it is already resolved.
        if (!solverVariable.ready) {
            return;
        }

        if (solverVariable.resolved) {
            return;
        }
        // Takes the first target, which applyConstraints set to the parent's start or end. With a
        // value of 1000 and percent 0.3, the sum 300.5 is truncated to 300.
        SolverVariable first = (SolverVariable) solverVariable.targets.get(0);
        GuidelineWidget constraintWidgetGuideLine = (GuidelineWidget) this.widget;
        // position is the percentage of the first target's value, rounded
        solverVariable.resolve((int) (first.value * constraintWidgetGuideLine.percent + 0.5f));
    }

    @Override
    public final void applyConstraints() {
        LayoutElement constraintWidgetInfo = this.widget;
        GuidelineWidget guideline = (GuidelineWidget) constraintWidgetInfo;
        int startMargin = guideline.startMargin;
        int endMargin = guideline.endMargin;
        int orientation = guideline.orientation;
        SolverVariable solverVariable = this.node;
        if (orientation == 1) {
            // A margin of -1 means unset. The start margin wins, then the end margin as a negated
            // offset; with neither set, the node is marked delegated and targets the parent's end.
            if (startMargin != -1) {
                solverVariable.targets.add(constraintWidgetInfo.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(solverVariable);
                solverVariable.margin = startMargin;
            } else if (endMargin != -1) {
                solverVariable.targets.add(constraintWidgetInfo.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(solverVariable);
                // End margins are stored negative so the offset counts back from the parent's end;
                // endMargin 16 gives margin -16.
                solverVariable.margin = -endMargin;
            } else {
                solverVariable.delegated = true;
                solverVariable.targets.add(constraintWidgetInfo.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(solverVariable);
            }
            // Both the widget's start and end take this node as their target, so they share a
            // single position.
            addTarget(this.widget.horizontalRun.start);
            addTarget(this.widget.horizontalRun.end);
        } else {
            if (startMargin != -1) {
                solverVariable.targets.add(constraintWidgetInfo.parent.verticalRun.start);
                this.widget.parent.verticalRun.start.dependencies.add(solverVariable);
                solverVariable.margin = startMargin;
            } else if (endMargin != -1) {
                solverVariable.targets.add(constraintWidgetInfo.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(solverVariable);
                solverVariable.margin = -endMargin;
            } else {
                solverVariable.delegated = true;
                solverVariable.targets.add(constraintWidgetInfo.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(solverVariable);
            }
            addTarget(this.widget.verticalRun.start);
            addTarget(this.widget.verticalRun.end);
        }
    }

    @Override
    public final void updateBounds() {
        LayoutElement constraintWidgetInfo = this.widget;
        // Writes the resolved value to x for orientation 1 and to y otherwise, matching the run
        // chosen in applyConstraints.
        int orientation = ((GuidelineWidget) constraintWidgetInfo).orientation;
        SolverVariable solverVariable = this.node;
        if (orientation == 1) {
            constraintWidgetInfo.x = solverVariable.value;
        } else {
            constraintWidgetInfo.y = solverVariable.value;
        }
    }

    @Override
    public final void resolveTarget() {
        this.node.reset();
    }

    @Override
    public final boolean supportsWrapContent() {
        return false;
    }


}
