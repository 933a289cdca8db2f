/*
 * Marker annotation with no members; with no retention given it defaults to class-file retention.
 */
package unnamed;

public @interface ExperimentalFlag {
}
