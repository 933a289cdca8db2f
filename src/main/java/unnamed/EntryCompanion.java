package unnamed;

/** LicenseAgreementEntry's companion object. */
public final class EntryCompanion {
}
