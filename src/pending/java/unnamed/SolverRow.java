/*
 * One row of a linear constraint system, read as basicVariable = constant + the sum of coefficient
 * times variable, with the variable terms kept in rowSystem. Rows are filled by the createRow
 * methods or addSingleError and then rewritten during pivoting. setBasicVariable solves the row
 * for a chosen variable. updateFromFinalVariable and updateFromRow substitute fixed values or
 * other rows into it, flagging the row and the system once no terms remain. getPivotCandidate
 * picks a variable to pivot on, and toString prints the row as an equation.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow {
    public final ArrayList variables = new ArrayList();
    /**
     * Null until setBasicVariable runs; toString prints it as 0 while it is null.
     */
    public SolverVariable2 basicVariable = null;
    public float constant = 0.0f;
    /**
     * Set once a substitution leaves the row with no terms.
     */
    public boolean solved = false;
    public final ArrayRowHelper rowSystem;

    public SolverRow(ComparisonOrder c) {
        this.rowSystem = new ArrayRowHelper(this, c);
    }

    /**
     * Adds two fresh variables created from the system with the same sign argument, the first with
     * coefficient +1 and the second with -1, so the row gains their difference.
     */
    public final void addSingleError(SolverSystem system, int sign) {
        this.rowSystem.addVariable(system.createVariable(sign), 1.0f);
        this.rowSystem.addVariable(system.createVariable(sign), -1.0f);
    }

    /**
     * The margin's absolute value becomes the constant, and a negative margin flips every
     * coefficient. Example: margin 5 gives 5 - a + b + slack, and margin -5 gives 5 + a - b -
     * slack. A zero margin leaves the existing constant untouched and uses the non-negative
     * coefficients.
     */
    public final void createRowGreaterThan(SolverVariable2 a, SolverVariable2 b, SolverVariable2 slack, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        if (negative) {
            ArrayRowHelper arrayRowHelper = this.rowSystem;
            arrayRowHelper.addVariable(a, 1.0f);
            arrayRowHelper.addVariable(b, -1.0f);
            arrayRowHelper.addVariable(slack, -1.0f);
            return;
        }
        ArrayRowHelper arrayRowHelper2 = this.rowSystem;
        arrayRowHelper2.addVariable(a, -1.0f);
        arrayRowHelper2.addVariable(b, 1.0f);
        arrayRowHelper2.addVariable(slack, 1.0f);
    }

    /**
     * Mirrors createRowGreaterThan with the slack sign reversed. Example: 3 gives 3 - a + b -
     * slack, and -3 gives 3 + a - b + slack. Zero keeps the existing constant.
     */
    public final void createRowLowerThan(SolverVariable2 a, SolverVariable2 b, SolverVariable2 slack, int constant) {
        boolean negative = false;
        if (constant != 0) {
            if (constant < 0) {
                constant *= -1;
                negative = true;
            }
            this.constant = constant;
        }
        if (negative) {
            ArrayRowHelper arrayRowHelper = this.rowSystem;
            arrayRowHelper.addVariable(a, 1.0f);
            arrayRowHelper.addVariable(b, -1.0f);
            arrayRowHelper.addVariable(slack, 1.0f);
            return;
        }
        ArrayRowHelper arrayRowHelper2 = this.rowSystem;
        arrayRowHelper2.addVariable(a, -1.0f);
        arrayRowHelper2.addVariable(b, 1.0f);
        arrayRowHelper2.addVariable(slack, -1.0f);
    }

    public SolverVariable2 pickPivotCandidate(boolean[] avoid) {
        return getPivotCandidate(avoid, null);
    }

    public boolean isEmpty() {
        return this.basicVariable == null && this.constant == 0.0f && this.rowSystem.getSize() == 0;
    }

    /**
     * Picks the most negative coefficient among variables of type 3 or 4 that are not flagged in
     * avoid, which is indexed by variable index, and are not except. It returns null when none
     * qualifies. Example: eligible coefficients -2 and -5 select the -5 variable. Because the
     * comparison is strict, a tie keeps the first variable found.
     */
    public final SolverVariable2 getPivotCandidate(boolean[] avoid, SolverVariable2 except) {
        ArrayRowHelper arrayRowHelper = this.rowSystem;
        int count = arrayRowHelper.getSize();
        float min = 0.0f;
        SolverVariable2 pivot = null;
        for (int i = 0; i < count; i++) {
            float value = arrayRowHelper.getValueAt(i);
            if (value < 0.0f) {
                SolverVariable2 c = arrayRowHelper.getVariableAt(i);
                if ((avoid == null || !avoid[c.index]) && c != except) {
                    int type = c.type;
                    if ((type == 3 || type == 4) && value < min) {
                        min = value;
                        pivot = c;
                    }
                }
            }
        }
        return pivot;
    }

    public final void setBasicVariable(SolverVariable2 basic) {
        // Any previous basic variable goes back into the terms with coefficient -1 and has its
        // rowIndex cleared, so it no longer points at this row.
        SolverVariable2 base = this.basicVariable;
        if (base != null) {
            this.rowSystem.addVariable(base, -1.0f);
            this.basicVariable.rowIndex = -1;
            this.basicVariable = null;
        }
        // The weight is minus the coefficient that removeVariable returns for the new basic
        // variable. Example: coefficient -2 gives weight 2, so a constant of 6 becomes 3 and
        // divideRow is called with 2. A weight of exactly 1 skips the division.
        float weight = this.rowSystem.removeVariable(basic, true) * -1.0f;
        this.basicVariable = basic;
        if (weight != 1.0f) {
            this.constant /= weight;
            this.rowSystem.divideRow(weight);
        }
    }

    public final void updateFromFinalVariable(SolverSystem system, SolverVariable2 variable, boolean removeFromGoal) {
        // Only final variables, which have fixed values, are substituted; any other variable
        // leaves the row unchanged.
        if (!variable.isFinal) {
            return;
        }
        float f = this.rowSystem.getCoefficientOf(variable);
        // Example: coefficient 2, value 4 and constant 1 give a new constant of 9.
        this.constant = (variable.value * f) + this.constant;
        this.rowSystem.removeVariable(variable, removeFromGoal);
        if (removeFromGoal) {
            variable.removeReference(this);
        }
        // An empty term list marks both the row and the whole system finished, even when the row
        // has no basic variable.
        if (this.rowSystem.getSize() == 0) {
            this.solved = true;
            system.finished = true;
        }
    }

    public void updateFromRow(SolverSystem system, SolverRow row, boolean removeFromGoal) {
        // removeRow returns the coefficient the other row's basic variable had here, and that
        // row's constant scaled by it is folded in. Example: coefficient 3, other constant 2 and
        // own constant 1 give 7. When removeFromGoal is set, row.basicVariable must be non-null.
        float goalCoeff = this.rowSystem.removeRow(row, removeFromGoal);
        this.constant = (row.constant * goalCoeff) + this.constant;
        if (removeFromGoal) {
            row.basicVariable.removeReference(this);
        }
        // Unlike updateFromFinalVariable, an empty row counts as solved only when it has a basic
        // variable.
        if (this.basicVariable != null && this.rowSystem.getSize() == 0) {
            this.solved = true;
            system.finished = true;
        }
    }

    @Override
    public String toString() {
        // Prints as basic = constant followed by signed terms, omitting a coefficient of 1.
        // Example: basic x, constant 3 and terms -1·y and 2·z, for variables printing as x, y and
        // z, give "x = 3.0 - y + 2.0 z".
        String result = this.basicVariable == null ? "0" : "" + this.basicVariable;
        String str = StringUtils3.concat(result, " = ");
        boolean o = false;
        float f = this.constant;
        if (f != 0.0f) {
            str = ViewVisibilityUtils.startBuilder(str).append(this.constant).toString();
            o = true;
        }
        ArrayRowHelper arrayRowHelper = this.rowSystem;
        int i = 0;
        for (int count = arrayRowHelper.getSize(); i < count; i++) {
            SolverVariable2 variableAt = arrayRowHelper.getVariableAt(i);
            if (variableAt != null) {
                float f2 = arrayRowHelper.getValueAt(i);
                if (f2 != 0.0f) {
                    String str2 = variableAt.toString();
                    // The first printed item gets a bare "- " for a negative coefficient and no
                    // sign for a positive one. Later terms get " + " or " - ", with the magnitude
                    // printed.
                    if (!o) {
                        if (f2 < 0.0f) {
                            str = StringUtils3.concat(str, "- ");
                            f2 *= -1.0f;
                        }
                    } else if (f2 > 0.0f) {
                        str = StringUtils3.concat(str, " + ");
                    } else {
                        str = StringUtils3.concat(str, " - ");
                        f2 *= -1.0f;
                    }
                    if (f2 == 1.0f) {
                        str = StringUtils3.concat(str, str2);
                    } else {
                        str = str + f2 + " " + str2;
                    }
                    o = true;
                }
            }
        }
        // When neither the constant nor any term was printed, "0.0" is appended so the right side
        // is never blank.
        return !o ? StringUtils3.concat(str, "0.0") : str;
    }
}
