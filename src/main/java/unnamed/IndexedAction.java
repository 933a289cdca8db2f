/*
 * Holds the fixed index that picks which action an instance performs.
 */
package unnamed;

/**
 * A fixed action chosen by its index: the licence request's device limiter (26), the dialogs'
 * default actions.
 */
public final class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}
