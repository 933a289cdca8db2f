/*
 * A three-valued enum whose ordinal order is NORMAL, LOADING, ERROR.
 */
package unnamed;

/** What a loading layout or a report shows: its content, the loading view, or the error view. */
public enum LoadingState {
    NORMAL,
    LOADING,
    ERROR
}
