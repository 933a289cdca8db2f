/*
 * Implementers reset the scroll state through setScrollState and rebuild their pages through
 * populate.
 */
package unnamed;

/**
 * A pager that goes back to the idle scroll state and lays out its pages again once a scroll has
 * ended.
 */
public interface ScrollStatePager {
    void setScrollState(int state);

    void populate();
}
