/*
 * Both methods take the affected work ids as a raw List.
 */
package unnamed;

import java.util.List;

/**
 * Told which work ids have their constraints met, and which do not.
 */
public interface ConstraintsCallback {
    void onConstraintsMet(List ids);

    void onConstraintsNotMet(List ids);
}
