/*
 * Lists the image kinds a header reader can report; only UNKNOWN is defined.
 */
package unnamed;

/**
 * The kind of image a header shows.
 */
public enum ImageType {
    UNKNOWN
}
