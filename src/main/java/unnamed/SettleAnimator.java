/*
 * Implementations take the new drag state through a single setter.
 */
package unnamed;

/**
 * A drag helper whose drag state is set back to idle (0) once a settle has finished.
 */
public interface SettleAnimator {
    void setDragState(int state);
}
