package unnamed;

/**
 * Told when a countdown ends.
 */
public interface OnFinishListener {
}
