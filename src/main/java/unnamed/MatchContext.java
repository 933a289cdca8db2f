/*
 * A single getter, so a filter can judge a declaration only by its annotations.
 */
package unnamed;

/**
 * The declaration a RequestFilter is asked about: its annotations.
 */
public interface MatchContext {
    Annotations getAnnotations();
}
