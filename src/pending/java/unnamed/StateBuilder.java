/*
 * Subclasses supply the kind, name and transition logic, while createState builds a transition and
 * sets its mode number from the kind.
 */
package unnamed;

public abstract class StateBuilder {
    public abstract StateTransition applyTransition(TokenWriter writer, StateTransition stateTransition);

    public abstract StateKind getKind();

    public abstract String getName();

    public abstract StateTransition reverseTransition(TokenWriter writer, StateTransition stateTransition);

    public abstract StateBuilder withOptions(TypeInfo typeInfo);

    public final StateTransition createState(Object obj, Trigger trigger) {
        StateTransition transition = new StateTransition(obj, trigger);
        // Kind ordinals 0 to 4 map to modes 3, 2, 1, 5 and 4, and ordinals 0, 3 and 4 also copy
        // getName(). Example: ordinal 1 gives mode 2 with no name. Any other ordinal throws a
        // RuntimeException.
        switch (getKind().ordinal()) {
            case 0:
                transition.mode = 3;
                transition.name = getName();
                break;
            case 1:
                transition.mode = 2;
                break;
            case 2:
                transition.mode = 1;
                break;
            case 3:
                transition.mode = 5;
                transition.name = getName();
                break;
            case 4:
                transition.mode = 4;
                transition.name = getName();
                break;
            default:
                int code = InternalErrors.code;
                throw new RuntimeException("Internal error: this code path should never get executed");
        }
        return transition;
    }
}
