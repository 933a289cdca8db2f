/*
 * Immutable pair of a fragment id and the request code of a launch it started.
 */
package unnamed;

/**
 * A launch started for a fragment: the fragment's id and the request code it used.
 */
public final class LaunchRecord {
    public final String fragmentId;
    public final int requestCode;

    public LaunchRecord(String fragmentId, int requestCode) {
        this.fragmentId = fragmentId;
        this.requestCode = requestCode;
    }
}
