package unnamed;

/**
 * Companion of AbstractRecord.
 */
public final class RecordCompanion {
}
