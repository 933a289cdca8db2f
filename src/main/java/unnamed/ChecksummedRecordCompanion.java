package unnamed;

/** Companion holder of ChecksummedRecord; it has no members. */
public final class ChecksummedRecordCompanion {
}
