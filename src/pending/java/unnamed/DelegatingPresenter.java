/*
 * ViewPresenter that passes its PresenterSource straight to the superclass and adds no behavior.
 */
package unnamed;

public final class DelegatingPresenter extends ViewPresenter {
    public DelegatingPresenter(PresenterSource presenterSource) {
        super(presenterSource);
    }
}
