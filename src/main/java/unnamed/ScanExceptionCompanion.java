package unnamed;

/** Companion holder of ScanException; it has no members. */
public final class ScanExceptionCompanion {
}
