package unnamed;

/** IPAgreementFragmentArgs' companion object. */
public final class IPAgreementFragmentArgsCompanion {
}
