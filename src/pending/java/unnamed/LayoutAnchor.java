/*
 * Models one attachment point of a layout element for a constraint solver. An anchor links to a
 * target anchor with a margin, and the target records it in its dependents set, so links can be
 * followed both ways. Links are checked for type compatibility before they are made, reset()
 * undoes them, and effectiveMargin() picks a margin from the visibility of both owners. Type codes
 * are mapped through StringUtils3.ordinal before most switches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LayoutAnchor {
    /**
     * Anchor this one is attached to; null means unconnected.
     */
    public LayoutAnchor target;
    /**
     * Anchors whose target is this one; created on the first connection and dropped when it
     * empties.
     */
    public HashSet dependents = null;
    public int resolvedMargin = 0;
    /**
     * Margin used instead of resolvedMargin when the target's owner has visibility 8; -1 means
     * none is set.
     */
    public int targetGoneMargin = -1;
    public int margin;
    /**
     * Set by setFinalMargin; finalMargin() reports margin only while this is true.
     */
    public boolean hasMargin;
    public final LayoutElement owner;
    public final int type;
    public SolverVariable2 solverVariable;

    public LayoutAnchor(LayoutElement owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public final void connect(LayoutAnchor other, int margin) {
        this.connectTo(other, margin, -1, false);
    }

    /**
     * Passing null disconnects and still reports success, and force skips the compatibility check.
     * Margins of 0 or less are stored as 0, so -4 becomes 0. Returns false only when the link is
     * refused.
     */
    public final boolean connectTo(LayoutAnchor other, int margin, int targetGoneMargin, boolean force) {
        if (other == null) {
            this.reset();
            return true;
        } else if (force || this.isValidConnection(other)) {
            this.target = other;
            if (other.dependents == null) {
                other.dependents = new HashSet<>();
            }

            HashSet targetDependents = this.target.dependents;
            if (targetDependents != null) {
                targetDependents.add(this);
            }

            if (margin > 0) {
                this.resolvedMargin = margin;
            } else {
                this.resolvedMargin = 0;
            }

            this.targetGoneMargin = targetGoneMargin;
            return true;
        } else {
            return false;
        }
    }

    /**
     * For each dependent anchor, hands its owning element to CommonHelpers.collectDependents with
     * the same orientation, group list and optimisation group.
     */
    public final void applyToDependents(int orientation, ChainGroup optimizationGroup, ArrayList group) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator set = dependents.iterator();

            while (set.hasNext()) {
                LayoutAnchor node = (LayoutAnchor) set.next();
                CommonHelpers.collectDependents(node.owner, orientation, group, optimizationGroup);
            }
        }

    }

    public final int finalMargin() {
        return !this.hasMargin ? 0 : this.margin;
    }

    /**
     * An owner at visibility 8 has no margin. A target owner at visibility 8 with a gone margin of
     * 0 or more uses that margin; otherwise resolvedMargin applies. With resolvedMargin 16,
     * targetGoneMargin 4 and the target's owner at 8, the result is 4.
     */
    public final int effectiveMargin() {
        if (this.owner.visibility == 8) {
            return 0;
        } else if (this.targetGoneMargin > -1) {
            final LayoutAnchor actualTarget = this.target;
            if (actualTarget != null && actualTarget.owner.visibility == 8) {
                return this.targetGoneMargin;
            }
        }

        return this.resolvedMargin;
    }

    /**
     * Ordinals 1 to 4 pair with the owner's right, bottom, left and top anchor respectively.
     * Ordinals 0 and 5 to 8 give null, and any other ordinal is an error.
     */
    public final LayoutAnchor opposite() {
        switch (StringUtils3.ordinal(this.type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(StringUtils3.typeName(this.type));
        }
    }

    /**
     * True as soon as one dependent's opposite anchor on its own owner is connected; false when
     * there are no dependents.
     */
    public final boolean isDependentOppositeConnected() {
        final HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        } else {
            final Iterator iterator = dependents.iterator();

            while (iterator.hasNext()) {
                if (((LayoutAnchor)iterator.next()).opposite().isConnected()) {
                    return true;
                }
            }

            return false;
        }
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Anchors of the same type may always link, except type 6, which needs baselines on both
     * owners. Mixed types are judged by the ordinal of this anchor's type against the raw type of
     * the other.
     */
    public final boolean isValidConnection(LayoutAnchor other) {
        if (other == null) {
            return false;
        } else {
            int ownType = this.type;
            int otherType = other.type;
            final LayoutElement otherOwner = other.owner;
            if (otherType == ownType) {
                if (ownType == 6) {
                    return otherOwner.hasBaseline && this.owner.hasBaseline;
                }

                return true;
            } else {
                boolean compatible = false;
                switch (StringUtils3.ordinal(ownType)) {
                    case 0:
                    case 5:
                    case 7:
                    case 8:
                        return false;
                    case 1:
                    case 3:
                        boolean horizontal;
                        // For ordinals 1 and 3 only types 2 or 4 match, plus type 8 when the other
                        // owner is a GuideElement; ordinals 2 and 4 mirror this with types 3, 5
                        // and 9.
                        if (otherType != 2 && otherType != 4) {
                            horizontal = false;
                        } else {
                            horizontal = true;
                        }

                        compatible = horizontal;
                        if (otherOwner instanceof GuideElement) {
                            compatible = horizontal || otherType == 8;
                        }

                        return compatible;
                    case 2:
                    case 4:
                        boolean vertical;
                        if (otherType != 3 && otherType != 5) {
                            vertical = false;
                        } else {
                            vertical = true;
                        }

                        compatible = vertical;
                        if (otherOwner instanceof GuideElement) {
                            compatible = vertical || otherType == 9;
                        }

                        return compatible;
                    case 6:
                        // Ordinal 6 accepts any other type except 6, 8 and 9.
                        return otherType != 6 && otherType != 8 && otherType != 9;
                    default:
                        throw new AssertionError(StringUtils3.typeName(ownType));
                }
            }
        }
    }

    /**
     * Removes this anchor from its target's dependents, dropping that set when it empties. It then
     * clears the link, both margins and this anchor's own dependents set; anchors that were
     * dependents keep their target field.
     */
    public final void reset() {
        LayoutAnchor currentTarget = this.target;
        if (currentTarget != null) {
            HashSet targetDependents = currentTarget.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }

        this.dependents = null;
        this.target = null;
        this.resolvedMargin = 0;
        this.targetGoneMargin = -1;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Reuses the existing solver variable by resetting it, creating one only the first time.
     */
    public final void resetSolverVariable() {
        SolverVariable2 solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable2(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setFinalMargin(int margin) {
        this.margin = margin;
        this.hasMargin = true;
    }

    /**
     * Formats as the owner's debug name, a colon, then the type name.
     */
    public final String toString() {
        String name = this.owner.debugName;
        String typeName = StringUtils3.typeName(this.type);
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append(":");
        builder.append(typeName);
        return builder.toString();
    }
}
