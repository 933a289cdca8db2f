/*
 * Zero-argument provider over a ValueSource: kind 0 wraps the owner in a new ValueSourceWrapper on
 * each call, and any other kind returns the owner's current value.
 */
package unnamed;

public final class BoundProvider extends ArityLambda implements Invokable {
    public final ValueSource owner;
    public final int kind;

    public BoundProvider(ValueSource owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return new ValueSourceWrapper(owner);
            default: return owner.getValue();
        }
    }
}
