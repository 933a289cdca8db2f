package unnamed;

/** Companion holder of AgreementFileLocator (it has no static members). */
public final class AgreementCompanion {
}
