package unnamed;

/** Companion holder of AgreementStore (it has no static members). */
public final class AgreementStoreCompanion {
}
